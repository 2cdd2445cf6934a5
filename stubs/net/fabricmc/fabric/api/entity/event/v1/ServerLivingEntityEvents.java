// Stand-in for Fabric API's living entity events.
package net.fabricmc.fabric.api.entity.event.v1;

import java.util.ArrayList;

import net.minecraft.*;

public final class ServerLivingEntityEvents {
    public static final Event AFTER_DEATH = new Event();

    public interface AfterDeath {
        void afterDeath(class_1309 entity, class_1282 source);
    }

    /**
     * Unlike Fabric API's events, this list can be cleared.
     */
    public static class Event extends ArrayList<AfterDeath> implements AfterDeath {
        public void register(AfterDeath listener) { add(listener); }
        public void afterDeath(class_1309 entity, class_1282 source) { forEach(listener -> listener.afterDeath(entity, source)); }
    }
}
