/*
 * Turns back potions thrown by a controlled illusioner and snowballs thrown by a controlled snow
 * golem when they hit a player whose item under test is an OurShieldItem. Both branches run the
 * same steps in order: reverse the projectile's velocity, clear its owner, cancel the impact
 * event, and play a sound at the player.
 */
package zaldeto.event;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Snowball;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import zaldeto.entity.ControlledIllusioner;
import zaldeto.entity.ControlledSnowGolem;
import zaldeto.item.OurShieldItem;

@Mod.EventBusSubscriber(modid = "zaldeto", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ZaldeToShieldDeflect {

    @SubscribeEvent
    public static void onProjectileImpact(ProjectileImpactEvent event) {
        // Handle ControlledIllusioner's thrown potions
        if (event.getProjectile() instanceof ThrownPotion potion) {
            // Only entity hits count; a block hit or a projectile from any other owner falls
            // through, and the impact goes ahead as normal.
            if (potion.m_19749_() instanceof ControlledIllusioner && event.getRayTraceResult() instanceof EntityHitResult entityHit) {
                if (entityHit.m_82443_() instanceof Player player && player.m_21254_()) {
                    if (player.m_21211_().m_41720_() instanceof OurShieldItem) {
                        // Reflect the potion back
                        Vec3 motion = potion.m_20184_();
                        // Scaling by -1 flips every component, so (0.3, -0.1, 0.5) becomes (-0.3,
                        // 0.1, -0.5) and the potion travels back along its incoming path.
                        potion.m_20256_(motion.m_82490_(-1.0d));
                        potion.m_5602_(null); // Remove owner so it can hurt the original owner
                        
                        // Without the cancel, the projectile would still land on the player and
                        // the reversed velocity would not matter.
                        event.setCanceled(true); // Prevent standard hit effects on the player
                        
                        // Play deflection sound
                        player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_12346_, player.m_5720_(), 1.0f, 1.0f);
                    }
                }
            }
        }
        // Handle ControlledSnowGolem's thrown snowballs
        else if (event.getProjectile() instanceof Snowball snowball) {
            // Mirrors the potion branch step for step, so a change made to one branch is not
            // carried over to the other.
            if (snowball.m_19749_() instanceof ControlledSnowGolem && event.getRayTraceResult() instanceof EntityHitResult entityHit) {
                if (entityHit.m_82443_() instanceof Player player && player.m_21254_()) {
                    if (player.m_21211_().m_41720_() instanceof OurShieldItem) {
                        // Reflect the snowball back
                        Vec3 motion = snowball.m_20184_();
                        snowball.m_20256_(motion.m_82490_(-1.0d));
                        // Clearing the owner lets the returned snowball strike the golem that
                        // threw it.
                        snowball.m_5602_(null);
                        
                        event.setCanceled(true);
                        
                        player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_12346_, player.m_5720_(), 1.0f, 1.0f);
                    }
                }
            }
        }
    }
}
