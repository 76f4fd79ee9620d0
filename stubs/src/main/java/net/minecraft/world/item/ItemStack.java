// Stand-in for Minecraft's ItemStack: an item, a count and a damage value.
package net.minecraft.world.item;

import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(Items.AIR, 0);

    private final Item item;
    private int count;
    private int damage;
    private Potion potion;

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item.m_5456_();
        this.count = count;
    }

    public Item m_41720_() { return m_41619_() ? Items.AIR : item; }

    public boolean m_41619_() { return item == Items.AIR || count <= 0; }

    public int getCount() { return m_41619_() ? 0 : count; }

    public boolean m_150930_(Item other) { return m_41720_() == other; }

    public void m_41774_(int amount) { count -= amount; }

    public ItemStack m_41777_() {
        // An empty stack copies as a new stack here, where Minecraft returns the shared empty
        // stack.
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        copy.potion = potion;
        return copy;
    }

    public ItemStack m_41620_(int amount) {
        ItemStack part = m_41777_();
        part.count = Math.min(amount, count);
        m_41774_(part.count);
        return part;
    }

    public Potion getPotion() { return potion; }

    public void setPotion(Potion potion) { this.potion = potion; }

    public int m_41773_() { return damage; }

    public void m_41721_(int damage) { this.damage = Math.max(0, damage); }

    public int m_41776_() { return item.getMaxDamage(); }

    public boolean m_41790_() { return false; }

    @Override public String toString() { return count + " " + item; }
}
