// Stands in for io.realm.internal.OsSchemaInfo: Realm cannot run here (it needs its native
// library).
package io.realm.internal;

import java.util.HashMap;
import java.util.Map;

/**
 * The schemas of all stored model classes, by class name.
 */
public class OsSchemaInfo {
    private final Map<String, OsObjectSchemaInfo> objectSchemas = new HashMap<>();

    public OsSchemaInfo(Iterable<OsObjectSchemaInfo> objectSchemaInfoList) {
        for (OsObjectSchemaInfo info : objectSchemaInfoList) {
            objectSchemas.put(info.className, info);
        }
    }

    public OsObjectSchemaInfo getObjectSchemaInfo(String className) {
        return objectSchemas.get(className);
    }
}
