package org.galdazo.core.rasterimage.algorithms.distance;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jump.feature.Feature;
import com.vividsolutions.jump.task.TaskMonitor;
import com.vividsolutions.jump.workbench.model.Layer;
import java.awt.Point;
import java.io.File;
import java.util.Arrays;
import java.util.PriorityQueue;
import org.galdazo.core.rasterimage.RasterImageLayer;

/**
 * Cost distance analysis: for every cell the least cost of reaching it from the nearest source over a
 * cost raster, the source that reaches it cheapest (allocation) and the neighbour its cheapest path
 * comes from (backlink).
 * 
 * A move between neighbouring cells costs its length in map units times the mean of the two cells'
 * costs. No-data and negative costs are barriers.
 */
public class CostAnalysisAlgorithm {
    /** The neighbours clockwise from north: backlink codes 1 to 8. */
    static final int[] DX = { 0, 1, 1, 1, 0, -1, -1, -1 };
    /**
     * Opposite directions are four indices apart, which calcBackLink relies on. Even indices are
     * orthogonal moves and odd ones diagonal.
     */
    static final int[] DY = { -1, -1, 0, 1, 1, 1, 0, -1 };

    private final RasterImageLayer costRaster;
    private final Layer sourceLayer;
    /** 0 Euclidean (8 neighbours, diagonal sqrt(2) cells), 1 Manhattan (4 neighbours), 2 Chebyshev (8 neighbours, diagonal 1 cell). */
    private final int type;
    private final boolean anisotropic;
    /** Degrees clockwise from north along which moving is cheapest. */
    private final double direction;
    private final double strength;
    private final double noData;
    private double[] accumulated;
    private double[] allocation;
    private double[] backLink;
    /** The neighbour index (into DX, DY) of the move that reached each cell; -1 at a source or where nothing arrived. */
    private int[] moveIn;

    public CostAnalysisAlgorithm(RasterImageLayer costRaster, Layer sourceLayer, int type, boolean anisotropic,
            double direction, double strength) {
        this.costRaster = costRaster;
        this.sourceLayer = sourceLayer;
        this.type = type;
        this.anisotropic = anisotropic;
        this.direction = direction;
        this.strength = strength;
        // Unreached cells in every output get this value. A NaN no-data in the cost raster is
        // written as -99999 instead.
        this.noData = Double.isNaN(costRaster.getNoDataValue()) ? -99999 : costRaster.getNoDataValue();
    }

    /** Whether the cell can't be entered: outside the raster, no-data or a negative cost. */
    static boolean isBarrier(RasterImageLayer costRaster, int col, int row) {
        if (col < 0 || row < 0 || col >= costRaster.getWidth() || row >= costRaster.getHeight()) return true;
        double cost = costRaster.getValue(col, row);
        return costRaster.isNoData(cost) || cost < 0;
    }

    /** The cost of the move from the cell in direction k, or infinity where the move isn't allowed. */
    double moveCost(int col, int row, int k) {
        int toCol = col + DX[k], toRow = row + DY[k];
        // The barrier test also rejects cells outside the raster, so a finite cost means the
        // target index is in range. Manhattan drops the odd, diagonal, moves.
        if ((type == 1 && k % 2 == 1) || isBarrier(costRaster, toCol, toRow)) return Double.POSITIVE_INFINITY;
        double cx = costRaster.getCellSizeX(), cy = costRaster.getCellSizeY();
        // With 10 by 10 cells a diagonal is 14.14 long under Euclidean and 10 under Chebyshev.
        double length = k % 2 == 0 ? (DX[k] != 0 ? cx : cy) : (type == 2 ? Math.max(cx, cy) : Math.hypot(cx, cy));
        // Example: length 10 between costs 2 and 4 gives 10 * 3 = 30. Both costs are non-negative,
        // which the cheapest-first order needs.
        double cost = length * (costRaster.getValue(col, row) + costRaster.getValue(toCol, toRow)) / 2;
        if (anisotropic) {
            // Azimuth in degrees clockwise from north. The row sign is flipped because rows grow
            // southwards. With square cells the north-east move gives 45.
            double azimuth = Math.toDegrees(Math.atan2(DX[k] * cx, -DY[k] * cy));
            // With strength 1 a move along the direction costs e^-1 (0.37) times as much, against
            // it e (2.72) times, and across it the same. Strength 0 leaves costs unchanged. The
            // factor is always positive.
            cost *= Math.exp(-strength * Math.cos(Math.toRadians(azimuth - direction)));
        }
        return cost;
    }

    public void process(TaskMonitor monitor) {
        int width = costRaster.getWidth(), height = costRaster.getHeight();
        accumulated = new double[width * height];
        allocation = new double[width * height];
        moveIn = new int[width * height];
        Arrays.fill(accumulated, Double.POSITIVE_INFINITY);
        Arrays.fill(moveIn, -1);
        PriorityQueue<double[]> queue = new PriorityQueue<>((a, b) -> Double.compare(a[0], b[0]));
        // Every feature is counted, skipped ones included, so the allocation value is the
        // feature's 1-based position in the layer.
        int number = 1;
        for (Feature f : sourceLayer.getFeatureCollectionWrapper().getFeatures()) {
            Coordinate c = f.getGeometry().getCentroid().getCoordinate();
            Point cell = costRaster.getCell(c.x, c.y);
            // Because of the check on accumulated, the first feature wins when several fall in one
            // cell.
            if (cell != null && !isBarrier(costRaster, cell.x, cell.y) && accumulated[cell.y * width + cell.x] > 0) {
                accumulated[cell.y * width + cell.x] = 0;
                allocation[cell.y * width + cell.x] = number;
                queue.add(new double[] { 0, cell.y * width + cell.x });
            }
            number++;
        }
        monitor.report("cost analysis from " + queue.size() + " sources");
        while (!queue.isEmpty()) {
            double[] next = queue.poll();
            int i = (int) next[1], col = i % width, row = i / width;
            // A cell can be queued several times as cheaper paths turn up. Only the entry matching
            // its current cost is expanded.
            if (next[0] > accumulated[i]) continue;
            for (int k = 0; k < DX.length; k++) {
                double total = next[0] + moveCost(col, row, k);
                if (Double.isInfinite(total)) continue;
                int j = (row + DY[k]) * width + col + DX[k];
                // The comparison is strict, so on a tie the cell keeps its first source and move.
                if (total < accumulated[j]) {
                    accumulated[j] = total;
                    allocation[j] = allocation[i];
                    moveIn[j] = k;
                    queue.add(new double[] { total, j });
                }
            }
        }
        // Cells no source reached become no-data in both rasters, while moveIn stays -1 for them.
        for (int i = 0; i < accumulated.length; i++) {
            if (Double.isInfinite(accumulated[i])) {
                accumulated[i] = noData;
                allocation[i] = noData;
            }
        }
    }

    /** The code of the neighbour each cell's cheapest path comes from, 1 to 8 clockwise from north; 0 at a source. */
    public void calcBackLink(TaskMonitor monitor) {
        monitor.report("backlink");
        backLink = new double[accumulated.length];
        for (int i = 0; i < backLink.length; i++) {
            // The stored move points from the predecessor into the cell, so the opposite index
            // points back towards the source. Example: a move east (2) gives (2 + 4) % 8 + 1 = 7,
            // west. A cell without a move gets 0 if it is a source and no-data otherwise, so this
            // must run after process.
            if (moveIn[i] >= 0) backLink[i] = (moveIn[i] + 4) % 8 + 1;
            else backLink[i] = accumulated[i] == 0 ? 0 : noData;
        }
    }

    private void save(File file, double[] values) throws Exception {
        // Every output has the cost raster's size, extent and no-data value.
        new RasterImageLayer(file.getName(), file, costRaster.getWidth(), costRaster.getHeight(), costRaster.getEnvelope(),
                noData, values).write(file);
    }

    public void saveToGeoTIFF(File file) throws Exception {
        save(file, accumulated);
    }

    public void saveToGeoTIFFAllocation(File file) throws Exception {
        save(file, allocation);
    }

    public void saveToGeoTIFFBackLink(File file) throws Exception {
        save(file, backLink);
    }
}
