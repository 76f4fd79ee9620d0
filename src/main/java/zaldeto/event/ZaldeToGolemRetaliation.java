/*
 * Iron golem hits on players who are not wearing a FactionConverterItem in the HEAD slot are
 * cancelled. The golem instead takes 15 damage and is pushed away from the player: the unit
 * direction's x and z times 5, plus 0.5 upward. Hits on converter wearers pass through unchanged,
 * and so do hits by OurIronGolem. This subscriber runs separately from the onLivingHurt handler in
 * ZaldeToForgeEvents.
 */
package zaldeto.event;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import zaldeto.entity.OurIronGolem;
import zaldeto.item.FactionConverterItem;

@Mod.EventBusSubscriber(modid = "zaldeto", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ZaldeToGolemRetaliation {

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        if (event.getEntity().m_9236_().m_5776_()) return;

        if (!(event.getEntity() instanceof Player player)) return;

        // Players wearing the faction converter get no protection from golem attacks
        if (player.m_6844_(EquipmentSlot.HEAD).m_41720_() instanceof FactionConverterItem) {
            return;
        }

        Entity attacker = event.getSource().m_7639_();
        if (attacker instanceof IronGolem golem) {
            // Attacks by OurIronGolem are left as they are
            if (attacker instanceof OurIronGolem) {
                return;
            }

            // Cancel attack and retaliate with launch!
            event.setCanceled(true);
            golem.m_6469_(golem.m_269291_().m_269425_(), 15.0F);

            Vec3 direction = golem.m_20182_().m_82546_(player.m_20182_()).m_82541_();
            golem.m_20256_(golem.m_20184_().m_82520_(direction.f_82479_ * 5.0, 0.5, direction.f_82481_ * 5.0));
            golem.f_19864_ = true;
        }
    }
}
