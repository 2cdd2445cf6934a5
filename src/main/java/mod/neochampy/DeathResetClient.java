/*
 * Does nothing on the client: the client initializer's body is empty.
 */
package mod.neochampy;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class DeathResetClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {

    }
}
