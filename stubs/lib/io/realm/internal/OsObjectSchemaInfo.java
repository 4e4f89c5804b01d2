// Stands in for io.realm.internal.OsObjectSchemaInfo: Realm cannot run here (it needs its native
// library).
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

    private OsObjectSchemaInfo(Builder builder) {
        className = builder.className;
        names = builder.names;
        types = builder.types;
        required = builder.required;
        primaryKey = builder.primaryKey;
    }

    long columnIndex(String name) {
        return names.indexOf(name);
    }

    public static class Builder {
        private final String className;
        private final List<String> names = new ArrayList<>();
        private final List<RealmFieldType> types = new ArrayList<>();
        private final List<Boolean> required = new ArrayList<>();
        private int primaryKey = -1;

        public Builder(String className, int persistedPropertyCapacity, int computedPropertyCapacity) {
            this.className = className;
        }

        /**
         * This stub drops isIndexed, so no column gets a search index; Realm's builder keeps that
         * flag as part of the property's schema.
         */
        public Builder addPersistedProperty(String name, RealmFieldType type, boolean isPrimaryKey, boolean isIndexed,
                boolean isRequired) {
            if (isPrimaryKey) {
                primaryKey = names.size();
            }
            names.add(name);
            types.add(type);
            required.add(isRequired);
            return this;
        }

        public OsObjectSchemaInfo build() {
            return new OsObjectSchemaInfo(this);
        }
    }
}
