/*
 * Handles hurt events where the damage source resolves to a player and the hurt entity is a
 * ControlledIllusioner, but only while that player's head slot holds a FactionConverterItem. Each
 * such hit adds 3 to the item's m_41773_ value, capped at its m_41776_ value. Once fewer than 4
 * points remain, a ServerPlayer has the weak_faction advancement looked up and passed on with the
 * criterion "impossible". After that, the head slot is replaced for any player.
 */
package zaldeto.event;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import zaldeto.entity.ControlledIllusioner;
import zaldeto.item.FactionConverterItem;

@Mod.EventBusSubscriber(modid = "zaldeto")
public class ZaldeToFactionDurability {

    private static final ResourceLocation WEAK_FACTION_ADV =
            ResourceLocation.fromNamespaceAndPath("zaldeto", "weak_faction");

    @SubscribeEvent
    public static void onPlayerAttackIllusioner(LivingHurtEvent event) {
        // Memukul ControlledIllusioner sambil memakai FactionConverterItem di kepala
        // mengurangi 3 durability tiap pukulan
        if (!(event.getSource().m_7639_() instanceof Player player)) return;
        if (!(event.getEntity() instanceof ControlledIllusioner)) return;

        ItemStack headItem = player.m_6844_(EquipmentSlot.HEAD);
        if (!(headItem.m_41720_() instanceof FactionConverterItem)) return;
        // Stops early once no points remain, so a spent item is not processed again.
        if (headItem.m_41776_() - headItem.m_41773_() <= 0) return;

        int newDamage = headItem.m_41773_() + 3;
        // Example: with m_41776_ 10 and m_41773_ 9, the new value is 12, which is capped to 10.
        if (newDamage >= headItem.m_41776_()) {
            headItem.m_41721_(headItem.m_41776_());
        } else {
            headItem.m_41721_(newDamage);
        }

        // dapat advancement kalau durability sisa kurang dari 4
        if (headItem.m_41776_() - headItem.m_41773_() < 4) {
            if (player instanceof ServerPlayer sp) {
                Advancement adv = sp.f_8924_.m_129889_().m_136041_(WEAK_FACTION_ADV);
                // If no advancement with that id is found, this step is skipped and only the head
                // slot is replaced.
                if (adv != null) {
                    sp.m_8960_().m_135988_(adv, "impossible");
                }
            }
            player.m_8061_(EquipmentSlot.HEAD, ItemStack.f_41583_);
        }
    }
}
