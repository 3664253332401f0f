/*
 * Finds least-cost paths over a cost raster from the cell of the first point to the cell of each
 * other point, using Dijkstra's search with a priority queue. The constructor builds the
 * neighbourhood's moves and, for each move, the cells its line crosses. moveCost prices a move
 * from those cells. process fills accumulated and previous outward from the start cell, and
 * getFeatureCollection walks previous back from each destination to build a line. process must run
 * before getFeatureCollection, which reads both arrays.
 */
package org.galdazo.core.rasterimage.algorithms.distance;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.CoordinateList;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jump.feature.AttributeType;
import com.vividsolutions.jump.feature.Feature;
import com.vividsolutions.jump.feature.FeatureCollection;
import com.vividsolutions.jump.feature.FeatureDataset;
import com.vividsolutions.jump.feature.FeatureSchema;
import com.vividsolutions.jump.feature.FeatureUtil;
import com.vividsolutions.jump.task.TaskMonitor;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.PriorityQueue;
import java.util.Set;
import org.galdazo.core.rasterimage.RasterImageLayer;

/**
 * Least-cost paths over a cost raster from the first point to each other point. A move to a cell of the
 * neighbourhood costs its length in map units times the mean cost of the cells its straight line crosses;
 * no-data and negative costs are barriers.
 */
public class CostPathwayAlgorithm {
    /**
     * Neighbour counts indexed by the neighbourhood index, used only for labels and the progress
     * report; the move set itself is built in the constructor and yields exactly these counts (8
     * ring-1 cells, plus 8 knight cells, all 16 ring-2 cells, 8 ring-3 knight cells, or the whole
     * 7x7 block).
     */
    private static final int[] NEIGHBOURS = { 8, 16, 24, 32, 48 };

    private final CoordinateList points;
    private final RasterImageLayer costRaster;
    /**
     * Holds the index 0 to 4, not the neighbour count.
     */
    private final int neighbourhood;
    /** The moves (column, row offsets) of the neighbourhood, and for each the cells its line crosses. */
    private final List<int[]> moves = new ArrayList<>();
    /**
     * Parallel to moves: entry m lists the offsets crossed by move m, start and end cells
     * included.
     */
    private final List<List<int[]>> crossed = new ArrayList<>();
    /**
     * Per cell at row * width + col: the least total cost from the start, or infinity where
     * nothing arrived.
     */
    private double[] accumulated;
    /**
     * The cell index each cell was reached from; -1 at the start and at cells never reached, which
     * ends the walk back in getFeatureCollection.
     */
    private int[] previous;

    /** @param neighbourhoodIndex 0 to 4 for 8, 16, 24, 32 or 48 neighbours */
    public CostPathwayAlgorithm(CoordinateList points, RasterImageLayer costRaster, int neighbourhoodIndex) {
        this.points = points;
        this.costRaster = costRaster;
        this.neighbourhood = neighbourhoodIndex;
        for (int dy = -3; dy <= 3; dy++) {
            for (int dx = -3; dx <= 3; dx++) {
                // Examples: offset (2, 1) has ring 2 and near 1, a knight's move, so it is in from
                // index 1; (2, 2) and (2, 0) join at index 2; (3, 1) at index 3; (3, 0), (3, 2)
                // and (3, 3) only at index 4.
                int ring = Math.max(Math.abs(dx), Math.abs(dy)), near = Math.min(Math.abs(dx), Math.abs(dy));
                boolean knight = (ring == 2 && near == 1) || (ring == 3 && near == 1);
                boolean in = ring == 1 || (neighbourhoodIndex == 1 && ring == 2 && knight)
                        || (neighbourhoodIndex >= 2 && ring == 2) || (neighbourhoodIndex == 3 && knight) || neighbourhoodIndex == 4;
                // Offset (0, 0) is the cell itself and never a move.
                if (ring == 0 || !in) continue;
                moves.add(new int[] { dx, dy });
                crossed.add(crossedCells(dx, dy));
            }
        }
    }

    /** The cells (offsets) that the straight line between the centres of the two cells crosses. */
    static List<int[]> crossedCells(int dx, int dy) {
        // Lists of Integer rather than int[] so the set compares offsets by value and drops
        // repeats; the linked set keeps them in order from start to end.
        Set<List<Integer>> cells = new LinkedHashSet<>();
        int samples = 120;
        for (int i = 0; i < samples; i++) {
            // Sample points stay strictly inside the segment, and rounding each to the nearest
            // offset gives the cell it lies in. For (1, 2): x rounds to 1 once t passes 0.5, y to
            // 1 past 0.25 and to 2 past 0.75, giving (0,0), (0,1), (1,1), (1,2). A pure diagonal
            // such as (1, 1) gives only its two end cells.
            double t = (i + 0.5) / samples;
            cells.add(Arrays.asList((int) Math.floor(dx * t + 0.5), (int) Math.floor(dy * t + 0.5)));
        }
        List<int[]> list = new ArrayList<>();
        for (List<Integer> c : cells) list.add(new int[] { c.get(0), c.get(1) });
        return list;
    }

    double moveCost(int col, int row, int m) {
        double sum = 0;
        for (int[] c : crossed.get(m)) {
            // A barrier on any crossed cell rules out the whole move, so a long move cannot jump
            // over a wall; it also catches end cells outside the raster, which keeps the index j
            // in process in range.
            if (CostAnalysisAlgorithm.isBarrier(costRaster, col + c[0], row + c[1])) return Double.POSITIVE_INFINITY;
            sum += costRaster.getValue(col + c[0], row + c[1]);
        }
        int[] move = moves.get(m);
        // Euclidean length in map units times the mean cost of the crossed cells: an east move
        // from cost 1 to cost 3 on unit cells gives 1 * (1 + 3) / 2 = 2.
        return Math.hypot(move[0] * costRaster.getCellSizeX(), move[1] * costRaster.getCellSizeY()) * sum / crossed.get(m).size();
    }

    /**
     * Needs at least one point; each call resets both arrays.
     */
    public void process(TaskMonitor monitor) {
        int width = costRaster.getWidth();
        accumulated = new double[width * costRaster.getHeight()];
        previous = new int[accumulated.length];
        Arrays.fill(accumulated, Double.POSITIVE_INFINITY);
        Arrays.fill(previous, -1);
        Point start = cell(0);
        // A start outside the raster or on a barrier leaves every cell infinite, so
        // getFeatureCollection returns no paths.
        if (start == null || CostAnalysisAlgorithm.isBarrier(costRaster, start.x, start.y)) return;
        // Entries are {total cost, cell index}; since move costs are never negative, the first
        // entry polled for a cell carries its final cost.
        PriorityQueue<double[]> queue = new PriorityQueue<>((a, b) -> Double.compare(a[0], b[0]));
        accumulated[start.y * width + start.x] = 0;
        queue.add(new double[] { 0, start.y * width + start.x });
        monitor.report("least cost paths over " + NEIGHBOURS[neighbourhood] + " neighbours");
        while (!queue.isEmpty()) {
            double[] next = queue.poll();
            int i = (int) next[1], col = i % width, row = i / width;
            // A cell is queued again each time its cost drops, so older entries with a higher cost
            // are skipped here instead of being removed.
            if (next[0] > accumulated[i]) continue;
            for (int m = 0; m < moves.size(); m++) {
                double total = next[0] + moveCost(col, row, m);
                if (Double.isInfinite(total)) continue;
                int j = (row + moves.get(m)[1]) * width + col + moves.get(m)[0];
                // The strict comparison keeps the first path found among equal-cost ones, so the
                // order of moves decides ties.
                if (total < accumulated[j]) {
                    accumulated[j] = total;
                    previous[j] = i;
                    queue.add(new double[] { total, j });
                }
            }
        }
    }

    private Point cell(int point) {
        Coordinate c = points.getCoordinate(point);
        return costRaster.getCell(c.x, c.y);
    }

    /** A LineString through the cell centres of each path found, with ID (the destination's number in the points) and COST. */
    public FeatureCollection getFeatureCollection() {
        FeatureSchema schema = new FeatureSchema();
        schema.addAttribute("GEOMETRY", AttributeType.GEOMETRY);
        schema.addAttribute("ID", AttributeType.INTEGER);
        schema.addAttribute("COST", AttributeType.DOUBLE);
        FeatureDataset paths = new FeatureDataset(schema);
        int width = costRaster.getWidth();
        // Point 0 is the start, so paths are built only to the points after it.
        for (int p = 1; p < points.size(); p++) {
            Point end = cell(p);
            if (end == null || Double.isInfinite(accumulated[end.y * width + end.x])) continue;
            List<Coordinate> line = new ArrayList<>();
            // Follows previous from the destination back to the start, inserting at the front so
            // the line runs from the start to the destination; rows count down from the envelope's
            // top, so on a 7 by 7 raster of unit cells with its origin at zero, cell 0 has its
            // centre at (0.5, 6.5).
            for (int i = end.y * width + end.x; i >= 0; i = previous[i])
                line.add(0, new Coordinate(costRaster.getEnvelope().getMinX() + (i % width + 0.5) * costRaster.getCellSizeX(),
                        costRaster.getEnvelope().getMaxY() - (i / width + 0.5) * costRaster.getCellSizeY()));
            // A destination in the start's own cell yields a single coordinate, and a JTS
            // LineString needs at least two, so that coordinate is doubled.
            if (line.size() == 1) line.add(line.get(0));
            Feature f = FeatureUtil.toFeature(new GeometryFactory().createLineString(line.toArray(new Coordinate[0])), schema);
            // The ID is the destination's index in the points list, starting at 1.
            f.setAttribute("ID", p);
            f.setAttribute("COST", accumulated[end.y * width + end.x]);
            paths.add(f);
        }
        return paths;
    }

    /** The neighbourhood's label: its number of neighbours. */
    public String getAlg() {
        return String.valueOf(NEIGHBOURS[neighbourhood]);
    }
}
