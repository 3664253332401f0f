package welvatro.gen;

import gothic.Agent;

/**
 * The urban agent.
 */
public class AgentUrban extends Agent {
}
