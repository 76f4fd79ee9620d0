/*
 * Empty class subscribed to the mod event bus on the client side only, with no handlers.
 */
package zaldeto.event;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "zaldeto", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ZaldeToEvents {

}
