// Stand-in of WorldEdit's region selection.
package com.sk89q.worldedit.bukkit.selections;

import com.sk89q.worldedit.Vector;

public interface Selection {
    Vector getNativeMinimumPoint();

    Vector getNativeMaximumPoint();
}
