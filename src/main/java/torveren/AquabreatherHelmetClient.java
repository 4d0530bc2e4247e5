package torveren;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * CLIENT-SIDE INITIALIZATION
 *
 * Entry point for client-only code such as rendering,
 * model setup, and client-side effects.
 */
@Environment(EnvType.CLIENT)
public class AquabreatherHelmetClient implements ClientModInitializer {
    /**
     * Required by ClientModInitializer. It stays empty because nothing client-only is set up.
     */
    @Override
    public void onInitializeClient() {
        // The mod uses default rendering, so nothing needs to be set up here
    }
}
