// Stand-in of WorldEdit's block vector: a vector that names one block.
package com.sk89q.worldedit;

public class BlockVector extends Vector {

    public BlockVector(double x, double y, double z) {
        super(x, y, z);
    }

    /** The block that holds the point. */
    public static BlockVector toBlockPoint(double x, double y, double z) {
        return new BlockVector(Math.floor(x), Math.floor(y), Math.floor(z));
    }
}
