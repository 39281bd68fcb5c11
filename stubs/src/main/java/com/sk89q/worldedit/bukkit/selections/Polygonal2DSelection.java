// Stand-in of WorldEdit's polygonal selection type; the stand-in server only makes cuboid selections.
package com.sk89q.worldedit.bukkit.selections;

public abstract class Polygonal2DSelection implements Selection {
}
