/*
 * Defines boots built on an inline armor material and lets the wearer walk on powder snow whenever
 * the worn stack is these boots. The material's fixed values feed the ArmorItem constructor along
 * with boots as the type.
 */
package zaldeto.item;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Snow boots that let the wearer walk on powder snow.
 */
public class SnowBootsItem extends ArmorItem {

    /**
     * Every method returns a constant regardless of the armor type passed in, so any slot built on
     * this material would get the same values.
     */
    public static final ArmorMaterial SNOW_BOOTS_MATERIAL = new ArmorMaterial() {
        @Override public int m_266425_(Type type)               { return 36; }
        @Override public int m_7366_(Type type)      { return 3; }
        @Override public int m_6646_()                   { return 25; }
        @Override public SoundEvent m_7344_()     { return SoundEvents.f_11673_; }
        @Override public Ingredient m_6230_()       { return Ingredient.m_43929_(Items.f_151049_); }
        @Override public String m_6082_()                    { return "zaldeto:pama_snow"; }
        @Override public float m_6651_()                          { return 2.0f; }
        @Override public float m_6649_()                     { return 0.0f; }
    };

    public SnowBootsItem() {
        super(SNOW_BOOTS_MATERIAL, Type.BOOTS,
                new Item.Properties().m_41503_(91));
    }

    /**
     * Allows the wearer to walk on powder snow when wearing these boots.
     */
    public boolean canWalkOnPowderedSnow(ItemStack stack, LivingEntity wearer) {
        // Compares by identity with this item instance, so only a stack of these boots qualifies;
        // the wearer argument is never consulted.
        return stack.m_41720_() == this;
    }
}
