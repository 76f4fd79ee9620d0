/*
 * Defines an iron golem variant with its own goals. It attacks melee-range mobs that are Enemy but
 * not Creeper, plus any ControlledCreeper, and it strikes back at attackers. A Player target is
 * refused unless ZaldeToForgeEvents reports a worn faction converter. Its attributes extend the
 * parent golem builder, and it reuses the vanilla iron golem resource location.
 */
package zaldeto.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.OfferFlowerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import zaldeto.ZaldeTo;
import zaldeto.event.ZaldeToForgeEvents;

public class OurIronGolem extends IronGolem {

    public OurIronGolem(EntityType<? extends OurIronGolem> type, Level level) {
        super(type, level);
    }

    public OurIronGolem(Level level) {
        this(ZaldeTo.OUR_IRON_GOLEM.get(), level);
    }

    public static AttributeSupplier.Builder m_28883_() {
        return IronGolem.m_28883_()
                .m_22268_(Attributes.f_22279_, 0.28)
                .m_22268_(Attributes.f_22284_, 4.0)
                .m_22268_(Attributes.f_22285_, 2.0);
    }

    @Override
    protected void m_8099_() {
        // The hurt-by target goal is registered first, so retaliation comes before seeking
        // enemies.
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.0, true));
        this.f_21345_.m_25352_(2, new OfferFlowerGoal(this));
        this.f_21345_.m_25352_(3, new WaterAvoidingRandomStrollGoal(this, 0.6));
        this.f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        // ControlledCreeper is accepted by its own test, so it is targeted even if it is also a
        // Creeper.
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(
                this, Mob.class, 5, false, false,
                mob -> (mob instanceof Enemy && !(mob instanceof Creeper)) || mob instanceof ControlledCreeper));
    }

    /**
     * 플레이어는 factionConverter를 착용한 경우에만 타겟으로 설정함.
     */
    @Override
    public void m_6710_(LivingEntity target) {
        // Returning early leaves the current target unchanged. A null target fails the instanceof
        // test and goes on to the parent.
        if (target instanceof Player p
                && !ZaldeToForgeEvents.isWearingFactionConverter(p)) return;
        super.m_6710_(target);
    }

    @Override
    public boolean m_6785_(double distance) {
        return false;
    }

    @Override
    protected ResourceLocation m_7582_() {
        // Shares the minecraft entities/iron_golem location with the vanilla golem.
        return ResourceLocation.fromNamespaceAndPath("minecraft", "entities/iron_golem");
    }

}
