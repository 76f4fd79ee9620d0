// Stand-in for FML's FMLJavaModLoadingContext: gives the mod being constructed its own mod event bus.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
    private static FMLJavaModLoadingContext current;
    private final IEventBus modBus = new EventBus();

    /** The loader makes one per mod; the newest is the current one. */
    public FMLJavaModLoadingContext() { current = this; }

    public static FMLJavaModLoadingContext get() { return current; }

    public IEventBus getModEventBus() { return modBus; }
}
