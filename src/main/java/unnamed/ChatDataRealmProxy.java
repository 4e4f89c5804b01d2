/*
 * Maps each ChatData object onto a row of the Realm table "ChatData", which has ten columns keyed
 * by the string column "_id". ChatDataColumnInfo resolves each column's index from the schema.
 * Every instance reads and writes its fields through the row in its proxyState and the indices in
 * its columnInfo, and realm$injectObjectContext fills both from the thread's object context.
 * copyOrUpdate, copy, update, insert and insertList move field values from any ChatData into the
 * table, finding rows by primary key and using a cache so that an object seen twice maps to one
 * result. equals and hashCode compare realm path, table name and row index.
 */
package unnamed;

import chat.stupid.app.gson.ChatData;

import io.realm.BaseRealm;
import io.realm.ProxyState;
import io.realm.Realm;
import io.realm.RealmFieldType;
import io.realm.RealmModel;
import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public class ChatDataRealmProxy extends ChatData
    implements RealmObjectProxy, ChatDataRealmProxyInterface {

  /**
   * Holds, for each of the ten ChatData properties, the column index found in the schema when this
   * object is built; every getter and setter of the proxy reads its column through one of these
   * fields.
   */
  public static final class ChatDataColumnInfo extends ColumnInfo {
    long idIndex;
    long toIdIndex;
    long fromIdIndex;
    long typeIndex;
    long dataIndex;
    long versionIndex;
    long createDateIndex;
    long updateDateIndex;
    long statusIndex;
    long isMeIndex;

    ChatDataColumnInfo(OsSchemaInfo schemaInfo) {
      // The count of ten matches the ten addColumnDetails calls below and must change with them.
      super(10);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ChatData");
      // Both name arguments are the same string for every column, so each field is tied to the
      // column of exactly that name, e.g. versionIndex to "__v" and isMeIndex to "isMe".
      this.idIndex = addColumnDetails("_id", "_id", objectSchemaInfo);
      this.toIdIndex = addColumnDetails("to_id", "to_id", objectSchemaInfo);
      this.fromIdIndex = addColumnDetails("from_id", "from_id", objectSchemaInfo);
      this.typeIndex = addColumnDetails("type", "type", objectSchemaInfo);
      this.dataIndex = addColumnDetails("data", "data", objectSchemaInfo);
      this.versionIndex = addColumnDetails("__v", "__v", objectSchemaInfo);
      this.createDateIndex = addColumnDetails("create_date", "create_date", objectSchemaInfo);
      this.updateDateIndex = addColumnDetails("update_date", "update_date", objectSchemaInfo);
      this.statusIndex = addColumnDetails("status", "status", objectSchemaInfo);
      this.isMeIndex = addColumnDetails("isMe", "isMe", objectSchemaInfo);
    }

    @Override
    protected final void copyColumnInfo(ColumnInfo src, ColumnInfo dst) {
      final ChatDataColumnInfo src1 = (ChatDataColumnInfo) src;
      final ChatDataColumnInfo dst1 = (ChatDataColumnInfo) dst;
      dst1.idIndex = src1.idIndex;
      dst1.toIdIndex = src1.toIdIndex;
      dst1.fromIdIndex = src1.fromIdIndex;
      dst1.typeIndex = src1.typeIndex;
      dst1.dataIndex = src1.dataIndex;
      dst1.versionIndex = src1.versionIndex;
      dst1.createDateIndex = src1.createDateIndex;
      dst1.updateDateIndex = src1.updateDateIndex;
      dst1.statusIndex = src1.statusIndex;
      dst1.isMeIndex = src1.isMeIndex;
    }
  }

  /**
   * Built once when the class loads and handed out unchanged by getExpectedObjectSchemaInfo.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
  /**
   * Null until realm$injectObjectContext runs; every getter and setter dereferences both this and
   * proxyState.
   */
  private ChatDataColumnInfo columnInfo;
  private ProxyState<ChatData> proxyState;

  public ChatDataRealmProxy() {
    // Relies on proxyState having been set by realm$injectObjectContext before this body runs; if
    // it is still null this line throws NullPointerException.
    proxyState.setConstructionFinished();
  }

  @Override
  public void realm$injectObjectContext() {
    if (this.proxyState != null) {
      return;
    }
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (ChatDataColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<ChatData>(this);
    proxyState.setRealm$(context.getRealm());
    proxyState.setRow$(context.getRow());
    proxyState.setAcceptDefaultValue$(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$(context.getExcludeFields());
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$_id() {
    // Every getter first checks that the realm is still valid, then reads the current value from
    // the row, so the result always reflects stored data rather than a Java field.
    proxyState.getRealm$().checkIfValid();
    return (java.lang.String) proxyState.getRow$().getString(columnInfo.idIndex);
  }

  @Override
  public void realmSet$_id(String value) {
    // Primary Key
    if (!proxyState.isUnderConstruction()) {
      // Check for attempts of changing primary key
      proxyState.getRealm$().checkIfValid();
      throw new RealmException("Primary key field '_id' cannot be changed after object was created.");
    }
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$to_id() {
    proxyState.getRealm$().checkIfValid();
    return (java.lang.String) proxyState.getRow$().getString(columnInfo.toIdIndex);
  }

  @Override
  public void realmSet$to_id(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.acceptDefaultValue$()) {
        return;
      }
      final Row row = proxyState.getRow$();
      if (value == null) {
        // The final true marks this write as a default value set while the object is being built.
        row.getTable().setNull(columnInfo.toIdIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.toIdIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$().checkIfValid();
    if (value == null) {
      proxyState.getRow$().setNull(columnInfo.toIdIndex);
    } else {
      proxyState.getRow$().setString(columnInfo.toIdIndex, value);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$from_id() {
    proxyState.getRealm$().checkIfValid();
    return (java.lang.String) proxyState.getRow$().getString(columnInfo.fromIdIndex);
  }

  @Override
  public void realmSet$from_id(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.acceptDefaultValue$()) {
        return;
      }
      final Row row = proxyState.getRow$();
      if (value == null) {
        row.getTable().setNull(columnInfo.fromIdIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.fromIdIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$().checkIfValid();
    if (value == null) {
      proxyState.getRow$().setNull(columnInfo.fromIdIndex);
    } else {
      proxyState.getRow$().setString(columnInfo.fromIdIndex, value);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$type() {
    proxyState.getRealm$().checkIfValid();
    return (java.lang.String) proxyState.getRow$().getString(columnInfo.typeIndex);
  }

  @Override
  public void realmSet$type(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.acceptDefaultValue$()) {
        return;
      }
      final Row row = proxyState.getRow$();
      if (value == null) {
        row.getTable().setNull(columnInfo.typeIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.typeIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$().checkIfValid();
    if (value == null) {
      proxyState.getRow$().setNull(columnInfo.typeIndex);
    } else {
      proxyState.getRow$().setString(columnInfo.typeIndex, value);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$data() {
    proxyState.getRealm$().checkIfValid();
    return (java.lang.String) proxyState.getRow$().getString(columnInfo.dataIndex);
  }

  @Override
  public void realmSet$data(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.acceptDefaultValue$()) {
        return;
      }
      final Row row = proxyState.getRow$();
      if (value == null) {
        row.getTable().setNull(columnInfo.dataIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.dataIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$().checkIfValid();
    if (value == null) {
      proxyState.getRow$().setNull(columnInfo.dataIndex);
    } else {
      proxyState.getRow$().setString(columnInfo.dataIndex, value);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$__v() {
    proxyState.getRealm$().checkIfValid();
    return (java.lang.String) proxyState.getRow$().getString(columnInfo.versionIndex);
  }

  @Override
  public void realmSet$__v(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.acceptDefaultValue$()) {
        return;
      }
      final Row row = proxyState.getRow$();
      if (value == null) {
        row.getTable().setNull(columnInfo.versionIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.versionIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$().checkIfValid();
    if (value == null) {
      proxyState.getRow$().setNull(columnInfo.versionIndex);
    } else {
      proxyState.getRow$().setString(columnInfo.versionIndex, value);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$create_date() {
    proxyState.getRealm$().checkIfValid();
    return (java.lang.String) proxyState.getRow$().getString(columnInfo.createDateIndex);
  }

  @Override
  public void realmSet$create_date(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.acceptDefaultValue$()) {
        return;
      }
      final Row row = proxyState.getRow$();
      if (value == null) {
        row.getTable().setNull(columnInfo.createDateIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.createDateIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$().checkIfValid();
    if (value == null) {
      proxyState.getRow$().setNull(columnInfo.createDateIndex);
    } else {
      proxyState.getRow$().setString(columnInfo.createDateIndex, value);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$update_date() {
    proxyState.getRealm$().checkIfValid();
    return (java.lang.String) proxyState.getRow$().getString(columnInfo.updateDateIndex);
  }

  @Override
  public void realmSet$update_date(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.acceptDefaultValue$()) {
        return;
      }
      final Row row = proxyState.getRow$();
      if (value == null) {
        row.getTable().setNull(columnInfo.updateDateIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.updateDateIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$().checkIfValid();
    if (value == null) {
      proxyState.getRow$().setNull(columnInfo.updateDateIndex);
    } else {
      proxyState.getRow$().setString(columnInfo.updateDateIndex, value);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$status() {
    proxyState.getRealm$().checkIfValid();
    // The column holds a long and the cast keeps only its low 32 bits, e.g. a stored 4294967297
    // reads as 1; values written through this class come from an int, so they read back unchanged.
    return (int) proxyState.getRow$().getLong(columnInfo.statusIndex);
  }

  @Override
  public void realmSet$status(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.acceptDefaultValue$()) {
        return;
      }
      final Row row = proxyState.getRow$();
      row.getTable().setLong(columnInfo.statusIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$().checkIfValid();
    proxyState.getRow$().setLong(columnInfo.statusIndex, (long) value);
  }

  @Override
  @SuppressWarnings("cast")
  public boolean realmGet$isMe() {
    proxyState.getRealm$().checkIfValid();
    return (boolean) proxyState.getRow$().getBoolean(columnInfo.isMeIndex);
  }

  @Override
  public void realmSet$isMe(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.acceptDefaultValue$()) {
        return;
      }
      final Row row = proxyState.getRow$();
      row.getTable().setBoolean(columnInfo.isMeIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$().checkIfValid();
    proxyState.getRow$().setBoolean(columnInfo.isMeIndex, value);
  }

  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // Capacity ten matches the ten persisted properties added below, with no computed ones.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ChatData", 10, 0);
    // The three flags are primary key, indexed and required; only "_id" has all three set.
    builder.addPersistedProperty("_id", RealmFieldType.STRING, true, true, true);
    builder.addPersistedProperty("to_id", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("from_id", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("type", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("data", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("__v", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("create_date", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("update_date", RealmFieldType.STRING, false, false, false);
    // status and isMe are the only required columns besides "_id", since int and boolean values
    // cannot be null; the string columns accept null.
    builder.addPersistedProperty("status", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("isMe", RealmFieldType.BOOLEAN, false, false, true);
    return builder.build();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  public static ChatDataColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    // Resolves the column indices against the given schema; see ChatDataColumnInfo.
    return new ChatDataColumnInfo(schemaInfo);
  }

  /**
   * Returns a managed ChatData for the given object. Order of outcomes: a managed object from
   * another thread throws; one already in a realm at the same path is returned as is; a cache hit
   * returns the cached proxy; with update true and an existing row of the same _id, that row is
   * overwritten by update; in every other case copy creates a new row.
   */
  public static ChatData copyOrUpdate(Realm realm, ChatData object, boolean update,
      Map<RealmModel,RealmObjectProxy> cache) {
    if (object instanceof RealmObjectProxy
        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$() != null) {
      final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$();
      if (otherRealm.threadId != realm.threadId) {
        throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
            " threads cannot be copied into this Realm instance.");
      }
      // A managed object from a realm at a different path on the same thread is not returned here;
      // it falls through and gets copied.
      if (otherRealm.getPath().equals(realm.getPath())) {
        return object;
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (ChatData) cachedRealmObject;
    }

    ChatData realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.getTable(ChatData.class);
      // The existing row is located by the value of "_id", the primary-key column.
      long pkColumnIndex = ((ChatDataColumnInfo) realm.getSchema().getColumnInfo(ChatData.class)).idIndex;
      long rowIndex = table.findFirstString(pkColumnIndex, ((ChatDataRealmProxyInterface) object).realmGet$_id());
      // No row with this key, so the copy path below creates one instead of updating.
      if (rowIndex == Table.NO_MATCH) {
        canUpdate = false;
      } else {
        try {
          // The context must be set right before constructing the proxy, because
          // realm$injectObjectContext reads it from there. Clearing in finally stops a stale context
          // reaching the next proxy built on this thread, even if construction throws.
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(ChatData.class), false, Collections.<String> emptyList());
          realmObject = new ChatDataRealmProxy();
          // Cached before update runs, so a later lookup for the same source object gets this
          // proxy.
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          objectContext.clear();
        }
      }
    }

    // realmObject is non-null here only when canUpdate is still true, which is the only case
    // update is called.
    return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
  }

  public static ChatData copy(Realm realm, ChatData newObject, boolean update,
      Map<RealmModel,RealmObjectProxy> cache) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (ChatData) cachedRealmObject;
    } else {
      // Create the managed object with its primary key
      ChatData realmObject = realm.createObjectInternal(ChatData.class, ((ChatDataRealmProxyInterface) newObject).realmGet$_id(), false, Collections.<String>emptyList());
      // Cached before the fields are copied, so the source maps to its copy even while the copy is
      // still being filled.
      cache.put(newObject, (RealmObjectProxy) realmObject);
      ChatDataRealmProxyInterface realmObjectSource = (ChatDataRealmProxyInterface) newObject;
      ChatDataRealmProxyInterface realmObjectCopy = (ChatDataRealmProxyInterface) realmObject;

      realmObjectCopy.realmSet$to_id(realmObjectSource.realmGet$to_id());
      realmObjectCopy.realmSet$from_id(realmObjectSource.realmGet$from_id());
      realmObjectCopy.realmSet$type(realmObjectSource.realmGet$type());
      realmObjectCopy.realmSet$data(realmObjectSource.realmGet$data());
      realmObjectCopy.realmSet$__v(realmObjectSource.realmGet$__v());
      realmObjectCopy.realmSet$create_date(realmObjectSource.realmGet$create_date());
      realmObjectCopy.realmSet$update_date(realmObjectSource.realmGet$update_date());
      realmObjectCopy.realmSet$status(realmObjectSource.realmGet$status());
      realmObjectCopy.realmSet$isMe(realmObjectSource.realmGet$isMe());
      return realmObject;
    }
  }

  /**
   * Writes the object straight into the table and returns its row index without building a proxy.
   * An object already managed by a realm at the same path returns its current row and writes
   * nothing. Otherwise a row with a matching _id is reused and overwritten, or a new one is
   * created with that key.
   */
  public static long insert(Realm realm, ChatData object, Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy
        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$() != null
        && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy)object).realmGet$proxyState().getRow$().getIndex();
    }
    Table table = realm.getTable(ChatData.class);
    long tableNativePtr = table.getNativePtr();
    ChatDataColumnInfo columnInfo = (ChatDataColumnInfo) realm.getSchema().getColumnInfo(ChatData.class);
    long pkColumnIndex = columnInfo.idIndex;
    String primaryKeyValue = ((ChatDataRealmProxyInterface) object).realmGet$_id();
    long rowIndex = Table.NO_MATCH;
    // A null key skips the lookup, so rowIndex stays NO_MATCH and createRowWithPrimaryKey is
    // called with null.
    if (primaryKeyValue != null) {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    }
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
    }
    // Cached before the fields are written; the cache maps each source object to its row index.
    cache.put(object, rowIndex);
    String realmGet$to_id = ((ChatDataRealmProxyInterface) object).realmGet$to_id();
    if (realmGet$to_id != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.toIdIndex, rowIndex, realmGet$to_id, false);
    } else {
      // A null field is written as an explicit null, so a reused row never keeps the old value.
      Table.nativeSetNull(tableNativePtr, columnInfo.toIdIndex, rowIndex, false);
    }
    String realmGet$from_id = ((ChatDataRealmProxyInterface) object).realmGet$from_id();
    if (realmGet$from_id != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.fromIdIndex, rowIndex, realmGet$from_id, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.fromIdIndex, rowIndex, false);
    }
    String realmGet$type = ((ChatDataRealmProxyInterface) object).realmGet$type();
    if (realmGet$type != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
    }
    String realmGet$data = ((ChatDataRealmProxyInterface) object).realmGet$data();
    if (realmGet$data != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.dataIndex, rowIndex, realmGet$data, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.dataIndex, rowIndex, false);
    }
    String realmGet$__v = ((ChatDataRealmProxyInterface) object).realmGet$__v();
    if (realmGet$__v != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.versionIndex, rowIndex, realmGet$__v, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.versionIndex, rowIndex, false);
    }
    String realmGet$create_date = ((ChatDataRealmProxyInterface) object).realmGet$create_date();
    if (realmGet$create_date != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.createDateIndex, rowIndex, realmGet$create_date, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.createDateIndex, rowIndex, false);
    }
    String realmGet$update_date = ((ChatDataRealmProxyInterface) object).realmGet$update_date();
    if (realmGet$update_date != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.updateDateIndex, rowIndex, realmGet$update_date, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.updateDateIndex, rowIndex, false);
    }
    // The final false on each native write marks it as a normal value, unlike the true used by the
    // setters during construction.
    Table.nativeSetLong(tableNativePtr, columnInfo.statusIndex, rowIndex, ((ChatDataRealmProxyInterface) object).realmGet$status(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.isMeIndex, rowIndex, ((ChatDataRealmProxyInterface) object).realmGet$isMe(), false);
    return rowIndex;
  }

  /**
   * Applies the insert logic to each object from the iterator, with the table, native pointer and
   * column info looked up once for the whole loop. Each element is cast to ChatData, so an element
   * of another type throws ClassCastException.
   */
  public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
    Table table = realm.getTable(ChatData.class);
    long tableNativePtr = table.getNativePtr();
    ChatDataColumnInfo columnInfo = (ChatDataColumnInfo) realm.getSchema().getColumnInfo(ChatData.class);
    long pkColumnIndex = columnInfo.idIndex;
    ChatData object = null;
    while (objects.hasNext()) {
      object = (ChatData) objects.next();
      // Objects already in the cache, including repeats later in the same iterator, are skipped
      // and written only once.
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$() != null
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$().getPath().equals(realm.getPath())) {
          // Objects managed by a realm at the same path are only recorded with their existing row
          // index.
          cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$().getIndex());
          continue;
        }
        String primaryKeyValue = ((ChatDataRealmProxyInterface) object).realmGet$_id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
          rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
          rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$to_id = ((ChatDataRealmProxyInterface) object).realmGet$to_id();
        if (realmGet$to_id != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.toIdIndex, rowIndex, realmGet$to_id, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.toIdIndex, rowIndex, false);
        }
        String realmGet$from_id = ((ChatDataRealmProxyInterface) object).realmGet$from_id();
        if (realmGet$from_id != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.fromIdIndex, rowIndex, realmGet$from_id, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.fromIdIndex, rowIndex, false);
        }
        String realmGet$type = ((ChatDataRealmProxyInterface) object).realmGet$type();
        if (realmGet$type != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
        }
        String realmGet$data = ((ChatDataRealmProxyInterface) object).realmGet$data();
        if (realmGet$data != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.dataIndex, rowIndex, realmGet$data, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.dataIndex, rowIndex, false);
        }
        String realmGet$__v = ((ChatDataRealmProxyInterface) object).realmGet$__v();
        if (realmGet$__v != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.versionIndex, rowIndex, realmGet$__v, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.versionIndex, rowIndex, false);
        }
        String realmGet$create_date = ((ChatDataRealmProxyInterface) object).realmGet$create_date();
        if (realmGet$create_date != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.createDateIndex, rowIndex, realmGet$create_date, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.createDateIndex, rowIndex, false);
        }
        String realmGet$update_date = ((ChatDataRealmProxyInterface) object).realmGet$update_date();
        if (realmGet$update_date != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.updateDateIndex, rowIndex, realmGet$update_date, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.updateDateIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.statusIndex, rowIndex, ((ChatDataRealmProxyInterface) object).realmGet$status(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isMeIndex, rowIndex, ((ChatDataRealmProxyInterface) object).realmGet$isMe(), false);
      }
    }
  }

  /**
   * Copies every field except _id from newObject into realmObject through the target's setters and
   * returns realmObject. _id is left alone because copyOrUpdate found the row by that value; the
   * cache is not read or written here.
   */
  static ChatData update(Realm realm, ChatData realmObject, ChatData newObject,
      Map<RealmModel, RealmObjectProxy> cache) {
    ChatDataRealmProxyInterface realmObjectTarget = (ChatDataRealmProxyInterface) realmObject;
    ChatDataRealmProxyInterface realmObjectSource = (ChatDataRealmProxyInterface) newObject;
    realmObjectTarget.realmSet$to_id(realmObjectSource.realmGet$to_id());
    realmObjectTarget.realmSet$from_id(realmObjectSource.realmGet$from_id());
    realmObjectTarget.realmSet$type(realmObjectSource.realmGet$type());
    realmObjectTarget.realmSet$data(realmObjectSource.realmGet$data());
    realmObjectTarget.realmSet$__v(realmObjectSource.realmGet$__v());
    realmObjectTarget.realmSet$create_date(realmObjectSource.realmGet$create_date());
    realmObjectTarget.realmSet$update_date(realmObjectSource.realmGet$update_date());
    realmObjectTarget.realmSet$status(realmObjectSource.realmGet$status());
    realmObjectTarget.realmSet$isMe(realmObjectSource.realmGet$isMe());
    return realmObject;
  }

  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  @Override
  public int hashCode() {
    String realmName = proxyState.getRealm$().getPath();
    String tableName = proxyState.getRow$().getTable().getName();
    long rowIndex = proxyState.getRow$().getIndex();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    ChatDataRealmProxy aChatData = (ChatDataRealmProxy)o;

    String path = proxyState.getRealm$().getPath();
    String otherPath = aChatData.proxyState.getRealm$().getPath();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.getRow$().getTable().getName();
    String otherTableName = aChatData.proxyState.getRow$().getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (proxyState.getRow$().getIndex() != aChatData.proxyState.getRow$().getIndex()) return false;

    return true;
  }
}
