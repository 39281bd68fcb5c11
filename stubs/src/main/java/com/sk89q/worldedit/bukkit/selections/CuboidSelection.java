// Stand-in of WorldEdit's cuboid selection: the box between two corners.
package com.sk89q.worldedit.bukkit.selections;

import com.sk89q.worldedit.Vector;

public class CuboidSelection implements Selection {
    private final Vector minimum;
    private final Vector maximum;

    /**
     * Unlike WorldEdit's, this constructor takes no World; corners are floored to blocks.
     */
    public CuboidSelection(Vector corner1, Vector corner2) {
        minimum = new Vector(Math.min(corner1.getBlockX(), corner2.getBlockX()), Math.min(corner1.getBlockY(), corner2.getBlockY()), Math.min(corner1.getBlockZ(), corner2.getBlockZ()));
        maximum = new Vector(Math.max(corner1.getBlockX(), corner2.getBlockX()), Math.max(corner1.getBlockY(), corner2.getBlockY()), Math.max(corner1.getBlockZ(), corner2.getBlockZ()));
    }

    @Override
    public Vector getNativeMinimumPoint() {
        return minimum;
    }

    @Override
    public Vector getNativeMaximumPoint() {
        return maximum;
    }
}
