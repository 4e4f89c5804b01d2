// Stands in for io.realm.internal.OsObjectSchemaInfo: Realm cannot run here (it needs its native
// library). The builder keeps the shrunk names its caller (ChatDataRealmProxy) uses.
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.List;

/**
 * The declared columns of one model class, in declaration order; a column's position is its index.
 */
public class OsObjectSchemaInfo {
    final String className;
    final List<String> names;
    final List<RealmFieldType> types;
    final List<Boolean> required;
    final int primaryKey;

    private OsObjectSchemaInfo(a builder) {
        className = builder.className;
        names = builder.names;
        types = builder.types;
        required = builder.required;
        primaryKey = builder.primaryKey;
    }

    long columnIndex(String name) {
        return names.indexOf(name);
    }

    /**
     * Builder.
     */
    public static class a {
        private final String className;
        private final List<String> names = new ArrayList<>();
        private final List<RealmFieldType> types = new ArrayList<>();
        private final List<Boolean> required = new ArrayList<>();
        private int primaryKey = -1;

        public a(String className, int persistedPropertyCapacity, int computedPropertyCapacity) {
            this.className = className;
        }

        /** Adds a persisted property. */
        public a a(String name, RealmFieldType type, boolean isPrimaryKey, boolean isIndexed,
                boolean isRequired) {
            if (isPrimaryKey) {
                primaryKey = names.size();
            }
            names.add(name);
            types.add(type);
            required.add(isRequired);
            return this;
        }

        /** Builds the schema. */
        public OsObjectSchemaInfo a() {
            return new OsObjectSchemaInfo(this);
        }
    }
}
