// Stand-in for Minecraft's Items: the vanilla items the mod names, as plain distinct objects.
package net.minecraft.world.item;

public class Items {
    /**
     * A plain Item here; the game's AIR is an AirItem, and its items are registered.
     */
    public static final Item AIR = new Item(new Item.Properties());
    public static final Item f_42383_ = new Item(new Item.Properties().m_41503_(250));
    public static final Item f_42411_ = new Item(new Item.Properties().m_41503_(384));
    public static final Item f_42418_ = new Item(new Item.Properties().m_41487_(1));
    public static final Item f_42451_ = new Item(new Item.Properties());
    public static final Item f_42452_ = new Item(new Item.Properties().m_41487_(16));
    public static final Item f_42616_ = new Item(new Item.Properties());
    public static final Item f_42717_ = new Item(new Item.Properties().m_41503_(465));
    public static final Item f_42736_ = new Item(new Item.Properties().m_41487_(1));
    public static final Item f_151049_ = new Item(new Item.Properties());
}
