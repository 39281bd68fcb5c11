// Stand-in of Bukkit's materials: the ones the plug-in and its default plotmine.yml name.
package org.bukkit;

public enum Material {
    AIR, STONE, COAL_ORE, IRON_ORE, REDSTONE;

    /** The material of exactly this name, or null. */
    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) {
                return material;
            }
        }
        return null;
    }
}
