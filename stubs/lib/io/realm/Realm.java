// Stands in for io.realm.Realm: Realm cannot run here (it needs its native library).
package io.realm;

import chat.stupid.app.gson.ChatData;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import unnamed.ChatDataRealmProxy;
import unnamed.UserProfile;

/**
 * One in-memory database shared by every instance in the process, lost when the process ends.
 * ChatData is kept in a Table and handed out as ChatDataRealmProxy objects that read and write
 * their row, as Realm does with its generated proxies. UserProfile has no proxy, so the stored
 * objects themselves are handed out; they are keyed by userName, which queries call "_id". After
 * every transaction the live results re-run their queries and tell their listeners.
 */
public class Realm extends BaseRealm {
    static final Object LOCK = new Object();

    private static final OsSchemaInfo SCHEMA_INFO = new OsSchemaInfo(
            Collections.singletonList(ChatDataRealmProxy.getExpectedObjectSchemaInfo()));
    private static final RealmSchema SCHEMA = new RealmSchema(
            Collections.<Class<? extends RealmModel>, ColumnInfo>singletonMap(
                    ChatData.class, ChatDataRealmProxy.createColumnInfo(SCHEMA_INFO)));
    private static final Map<Class<?>, Table> TABLES = Collections.<Class<?>, Table>singletonMap(
            ChatData.class, new Table(SCHEMA_INFO.getObjectSchemaInfo("ChatData")));
    private static final Map<Class<?>, String> PRIMARY_KEYS =
            Collections.<Class<?>, String>singletonMap(UserProfile.class, "userName");
    private static final Map<Class<?>, List<Object>> OBJECTS = new HashMap<>();
    private static final List<WeakReference<RealmResults<?>>> LIVE_RESULTS = new ArrayList<>();

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm() {
    }

    /**
     * Unlike Realm, which hands back a cached, reference-counted instance for each thread, every
     * call here makes a new instance, and they all share the static store.
     */
    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public RealmSchema getSchema() {
        return SCHEMA;
    }

    public Table getTable(Class<? extends RealmModel> clazz) {
        return TABLES.get(clazz);
    }

    /**
     * Only closing is checked, not the thread; Realm also throws when an instance is used from a
     * thread other than the one it was opened on.
     */
    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    /**
     * Unlike Realm, an exception from the transaction does not cancel its writes; they stay in the
     * store, and in that case the live results are not refreshed.
     */
    public void executeTransaction(Transaction transaction) {
        checkIfValid();
        synchronized (LOCK) {
            transaction.execute(this);
        }
        notifyLiveResults();
    }

    /**
     * Stores the object, replacing the stored one with the same primary key, and returns the
     * stored object.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        // No open transaction is needed here, whereas Realm throws outside one; a UserProfile
        // comes back as the stored plain object, so later edits to it change the store directly.
        checkIfValid();
        synchronized (LOCK) {
            if (object instanceof ChatData) {
                return (E) ChatDataRealmProxy.copyOrUpdate(this, (ChatData) object, true,
                        new HashMap<RealmModel, RealmObjectProxy>());
            }
            return upsert(object);
        }
    }

    public <E extends RealmModel> E createObjectInternal(Class<E> clazz, Object primaryKeyValue,
            boolean acceptDefaultValue, List<String> excludeFields) {
        Table table = getTable(clazz);
        long rowIndex = OsObject.createRowWithPrimaryKey(table, table.getPrimaryKeyColumnIndex(),
                primaryKeyValue);
        return proxy(clazz, table.getUncheckedRow(rowIndex), acceptDefaultValue, excludeFields);
    }

    private <E extends RealmModel> E proxy(Class<E> clazz, Row row, boolean acceptDefaultValue,
            List<String> excludeFields) {
        RealmObjectContext context = objectContext.get();
        context.set(this, row, SCHEMA.getColumnInfo(clazz), acceptDefaultValue, excludeFields);
        try {
            return clazz.cast(new ChatDataRealmProxy());
        } finally {
            context.clear();
        }
    }

    /**
     * Every stored object of the class, in insertion order.
     */
    <E extends RealmModel> List<E> all(Class<E> clazz) {
        List<E> found = new ArrayList<>();
        Table table = getTable(clazz);
        if (table != null) {
            for (long i = 0; i < table.size(); i++) {
                found.add(proxy(clazz, table.getUncheckedRow(i), false, Collections.<String>emptyList()));
            }
        } else {
            for (Object object : objects(clazz)) {
                found.add(clazz.cast(object));
            }
        }
        return found;
    }

    /**
     * The value of a field, as text.
     */
    String valueOf(Object object, String fieldName) {
        if (object instanceof RealmObjectProxy) {
            Row row = ((RealmObjectProxy) object).realmGet$proxyState().getRow$();
            return row.getString(row.getTable().getColumnIndex(fieldName));
        }
        try {
            Object value = field(object.getClass(), fieldName).get(object);
            return value == null ? null : value.toString();
        } catch (ReflectiveOperationException e) {
            throw new RealmException(e.toString());
        }
    }

    void delete(Object object) {
        if (object instanceof RealmObjectProxy) {
            Row row = ((RealmObjectProxy) object).realmGet$proxyState().getRow$();
            long rowIndex = row.getIndex();
            if (rowIndex != Table.NO_MATCH) {
                row.getTable().remove(rowIndex);
            }
        } else {
            objects(object.getClass()).removeIf(stored -> stored == object);
        }
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmModel> E upsert(E object) {
        Class<?> clazz = object.getClass();
        List<Object> stored = objects(clazz);
        String key = valueOf(object, "_id");
        try {
            Object target = null;
            for (Object candidate : stored) {
                if (Objects.equals(valueOf(candidate, "_id"), key)) {
                    target = candidate;
                }
            }
            if (target == null) {
                target = clazz.getConstructor().newInstance();
                stored.add(target);
            }
            for (Field field : clazz.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(target, field.get(object));
                }
            }
            return (E) target;
        } catch (ReflectiveOperationException e) {
            throw new RealmException(e.toString());
        }
    }

    private static List<Object> objects(Class<?> clazz) {
        return OBJECTS.computeIfAbsent(clazz, k -> new ArrayList<>());
    }

    /**
     * A field of a class without a proxy; "_id" names its primary key field.
     */
    private static Field field(Class<?> clazz, String fieldName) throws NoSuchFieldException {
        String name = "_id".equals(fieldName) ? PRIMARY_KEYS.get(clazz) : fieldName;
        Field field = clazz.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    static void track(RealmResults<?> results) {
        synchronized (LIVE_RESULTS) {
            LIVE_RESULTS.add(new WeakReference<RealmResults<?>>(results));
        }
    }

    private static void notifyLiveResults() {
        List<RealmResults<?>> live = new ArrayList<>();
        synchronized (LIVE_RESULTS) {
            Iterator<WeakReference<RealmResults<?>>> it = LIVE_RESULTS.iterator();
            while (it.hasNext()) {
                RealmResults<?> results = it.next().get();
                if (results == null || results.isClosed()) {
                    it.remove();
                } else {
                    live.add(results);
                }
            }
        }
        for (RealmResults<?> results : live) {
            results.changed();
        }
    }
}
