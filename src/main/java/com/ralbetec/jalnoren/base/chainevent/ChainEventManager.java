/*
 * Singleton registry that maps chain names to interceptor lists, keeping each list sorted by
 * descending priority as interceptors are added. All methods synchronize on the instance, and
 * readers get copies, so a running chain can iterate its list while others add or remove steps.
 */
package com.ralbetec.jalnoren.base.chainevent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The interceptors of every chain, by chain name, kept in priority order (highest first).
 */
public class ChainEventManager {
    private static final ChainEventManager INSTANCE = new ChainEventManager();

    private final Map<String, List<ChainEventInterceptor>> chains = new HashMap<>();

    public static ChainEventManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addInterceptor(String chainName, ChainEventInterceptor interceptor) {
        if (interceptor == null) {
            return;
        }
        List<ChainEventInterceptor> list = chains.get(chainName);
        if (list == null) {
            list = new ArrayList<>();
            chains.put(chainName, list);
        }
        // An interceptor already in the chain, compared with equals, is not added twice.
        if (!list.contains(interceptor)) {
            list.add(interceptor);
            // Sorting on every add means reads need no sorting; the sort is stable, so priorities
            // 5, 10, 5 end as 10, 5, 5 with the first 5 still ahead.
            Collections.sort(list, (a, b) -> Integer.compare(b.getPriority(), a.getPriority()));
        }
    }

    public synchronized void removeInterceptor(String chainName, ChainEventInterceptor interceptor) {
        List<ChainEventInterceptor> list = chains.get(chainName);
        if (list != null) {
            list.remove(interceptor);
            if (list.isEmpty()) {
                // Empty chains are dropped so the map keeps no unused names.
                chains.remove(chainName);
            }
        }
    }

    /**
     * A copy of the chain's interceptors in priority order.
     */
    public synchronized List<ChainEventInterceptor> getInterceptors(String chainName) {
        List<ChainEventInterceptor> list = chains.get(chainName);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }
}
