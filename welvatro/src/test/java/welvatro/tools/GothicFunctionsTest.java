/*
 * Runs functions from the first menu of a Gothic frame against objects read from a schema file.
 * Each test writes lines of the form "type name coordinates" and loads them as a Version, then
 * shows the frame on the event thread and selects an object in its list. After clicking a menu
 * item, it checks the agent scheduler record, new objects, the version record or the proxy graph.
 */
package welvatro.tools;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jump.workbench.User;

import gothic.Geometry;
import gothic.Gothic;
import gothic.GothicObject;
import gothic.Schema;
import gothic.Version;
import welvatro.structures.Graph.GraphEdge;
import welvatro.structures.Graph.ProxyGraph;
import welvatro.structures.Triangulation.Interface.TriangulationComponent;

class GothicFunctionsTest {
	@TempDir
	Path dir;
	Gothic gothic;
	Version version;

	/**
	 * Builds and shows the frame on the event thread. The AtomicReference carries the frame out of
	 * the lambda, and checked exceptions are wrapped because Runnable cannot throw them.
	 */
	void open(String... objects) throws Exception {
		File file = dir.resolve("schema.txt").toFile();
		Files.write(file.toPath(), List.of(objects));
		version = Version.load(file);
		AtomicReference<Gothic> g = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				g.set(new Gothic(version));
				g.get().setVisible(true);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		gothic = g.get();
	}

	@AfterEach
	void close() throws Exception {
		SwingUtilities.invokeAndWait(() -> gothic.dispose());
	}

	/**
	 * Selects every object with that name; an unknown name selects nothing.
	 */
	void select(String name) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			JList<GothicObject> list = User.find(gothic, JList.class, l -> true);
			for (GothicObject o : version.getObjects()) if (o.getName().equals(name)) list.setSelectedValue(o, true);
		});
	}

	/**
	 * The click is posted with invokeLater rather than run inside invokeAndWait. That way this
	 * thread gets control back while a modal dialog opened by the function is still up, and can
	 * answer it through User.dialog.
	 */
	void choose(String function) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (java.awt.Component c : gothic.getJMenuBar().getMenu(0).getMenuComponents())
				if (((JMenuItem) c).getText().equals(function)) SwingUtilities.invokeLater(((JMenuItem) c)::doClick);
		});
	}

	/**
	 * Three empty round trips through the event queue let already-queued events run first. Work
	 * that is queued deeper than that may still be pending.
	 */
	void awaitDone() throws Exception {
		for (int i = 0; i < 3; i++) SwingUtilities.invokeAndWait(() -> { });
	}

	/**
	 * The default schema's record outlives each test, so the tests compare only the entries after
	 * a saved size.
	 */
	List<String> scheduler() {
		return Schema.getDefaultSchema().getAgentScheduler().getRecord();
	}

	@Test
	void triggerAgentActivatesTheSelectedAgentOnly() throws Exception {
		open("Agent a1", "AgentUrban u1", "line road 0 0, 10 0");
		int before = scheduler().size();
		select("road");
		choose("Trigger Agent (JAVA)");
		awaitDone();
		// A line is not an agent, so triggering it adds nothing to the record.
		assertEquals(before, scheduler().size(), "a line is no agent");
		select("a1");
		choose("Trigger Agent (JAVA)");
		awaitDone();
		assertEquals(List.of("stop", "activate Agent a1 clients [Agent a1] mode 1"), scheduler().subList(before, scheduler().size()));
		// The version takes its name from schema.txt without the extension.
		assertEquals("schema", version.getName());
	}

	@Test
	void triggerAllUrbanAgentsSetsThemOnlineAndActivatesEach() throws Exception {
		open("Agent a1", "AgentUrban u1", "AgentUrban u2");
		int before = scheduler().size();
		// The menu text is matched exactly, "Uban" included. Only the AgentUrban objects are
		// activated, each after one life-state entry for the type.
		choose("Trigger all Uban Agents (JAVA)");
		awaitDone();
		assertEquals(List.of("stop", "life state 1 of AgentUrban", "activate AgentUrban u1 clients [AgentUrban u1] mode 1",
				"activate AgentUrban u2 clients [AgentUrban u2] mode 1"), scheduler().subList(before, scheduler().size()));
	}

	/**
	 * The smoothed copy is expected as the last object, with a name ending in "_smoothed";
	 * otherwise this returns null.
	 */
	Geometry smoothed() {
		GothicObject last = version.getObjects().get(version.getObjects().size() - 1);
		return last.getName().endsWith("_smoothed") ? (Geometry) last : null;
	}

	@Test
	void smoothLineAsksAgainUntilTheAnswersAreGood() throws Exception {
		open("line road 0 0, 5 5, 10 0");
		select("road");
		choose("SmoothLine (JAVA UI)");
		// "-1" and "two" are each refused with a "Need positive double value" message, and the
		// same prompt comes back. The answers 2, 0 and 4 then go to the prompts that follow.
		User.dialog("").answer("-1").ok();
		User.dialog("Need positive double value").ok();
		User.dialog("").answer("two").ok();
		User.dialog("Need positive double value").ok();
		User.dialog("").answer("2").ok();
		User.dialog("").answer("0").ok();
		User.dialog("").answer("4").ok();
		awaitDone();
		Coordinate[] line = smoothed().getParts().get(0);
		assertEquals(new Coordinate(0, 0), line[0]);
		assertEquals(new Coordinate(10, 0), line[line.length - 1]);
		assertEquals(30, line.length, "resampled every 0.5 along 14.14");
		double peak = 0;
		for (Coordinate c : line) peak = Math.max(peak, c.y);
		// The corner at (5, 5) is pulled down but the line still bends, so the peak lies between 3
		// and 5.
		assertTrue(peak > 3 && peak < 5, "the corner is rounded: " + peak);
		assertTrue(version.getRecord().contains("execute *gotha current_version geom_user"));
		assertTrue(version.getRecord().contains("binding " + smoothed()));
	}

	@Test
	void smoothLineReplicatesAPointSetWhenAnsweredYes() throws Exception {
		open("pointset wells 0 0 | 4 0 | 8 0");
		select("wells");
		choose("SmoothLine (JAVA UI)");
		// A point set asks first whether to treat it as a line; Yes turns it into a line.
		User.dialog("Point set").press("Yes");
		User.dialog("").answer("1").ok();
		User.dialog("").answer("2").ok();
		awaitDone();
		assertEquals("line", smoothed().type());
		assertEquals(17, smoothed().getParts().get(0).length);
	}

	@Test
	void smoothLineRefusesOtherGeometriesAndStopsOnCancel() throws Exception {
		open("point well 1 1", "lineset rivers 0 0, 10 0 | 0 5, 10 5");
		select("well");
		choose("SmoothLine (JAVA UI)");
		// A single point is refused with a "Geometry type" message. The line set gets a prompt,
		// and cancelling it adds no object and leaves no dialog open.
		User.dialog("Geometry type").ok();
		select("rivers");
		choose("SmoothLine (JAVA UI)");
		int objects = version.getObjects().size();
		User.dialog("").cancel();
		awaitDone();
		assertTrue(User.visibleDialogs().isEmpty(), "cancel ends the function");
		assertEquals(objects, version.getObjects().size());
	}

	@Test
	void mstFunctionReducesTheProxyGraph() throws Exception {
		open("Agent a1");
		ProxyGraph graph = new ProxyGraph();
		// Sorted, the edges are ab 1, bc 2, ca 3, cd 5; ca would close the triangle. retainAll
		// keeps the rest in insertion order: cd, bc, ab.
		GraphEdge ab = new GraphEdge("a", "b", 1), bc = new GraphEdge("b", "c", 2), ca = new GraphEdge("c", "a", 3), cd = new GraphEdge("c", "d", 5);
		graph.edges.addAll(List.of(cd, ca, bc, ab));
		TriangulationComponent.proxyGraph = graph;
		choose("GraphToMST");
		awaitDone();
		assertEquals(List.of(cd, bc, ab), graph.edges, "the tree of least weight");
	}
}
