/*
 * Supplies the key-value store for a name. A store configured in AppConfig2 is returned as-is
 * whatever the name; otherwise each call builds a new MMKV-backed store.
 */
package com.jalnoren.aiolos.data.persistent;

import com.jalnoren.aiolos.AppConfig2;
import com.jalnoren.aiolos.interfaces.IAiolosLocalPersistent;
import com.jalnoren.aiolos.interfaces.IAiolosLocalPersistentFactory;

public class LocalPersistentFactory implements IAiolosLocalPersistentFactory {

    @Override
    public IAiolosLocalPersistent create(String name) {
        if (AppConfig2.getInstance().getILocalPersistent() != null) {
            return AppConfig2.getInstance().getILocalPersistent();
        } else {
            return new MmkvPersistent(name);
        }
    }

}
