// Stand-in for Minecraft's Player: a living entity a host places, equips, and lets interact with and attack entities.
package net.minecraft.world.entity.player;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final Abilities abilities = new Abilities();

    public Player(Level level) { super(EntityType.PLAYER, level); }

    public static AttributeSupplier.Builder createAttributes() {
        return createLivingAttributes().m_22268_(Attributes.f_22281_, 1.0).m_22268_(Attributes.f_22279_, 0.1);
    }

    public Abilities m_150110_() { return abilities; }

    public boolean m_7500_() { return abilities.f_35937_; }

    public void setCreative(boolean creative) { abilities.f_35937_ = creative; }

    @Override public SoundSource m_5720_() { return SoundSource.PLAYERS; }

    /** Uses the item in a hand on an entity, as a right click does. */
    public InteractionResult interactOn(Entity entity, InteractionHand hand) { return entity.interact(this, hand); }

    /** Hits an entity with what the main hand holds: the attack damage, plus a sword's. */
    public boolean attack(Entity target) {
        float damage = (float) getAttributeValue(Attributes.f_22281_);
        if (m_21205_().m_41720_() instanceof SwordItem sword) damage += sword.getDamage();
        return target.m_6469_(m_269291_().playerAttack(this), damage);
    }
}
