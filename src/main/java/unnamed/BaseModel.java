package unnamed;

import io.realm.RealmModel;

/**
 * Base of the models kept in Realm.
 */
public abstract class BaseModel implements RealmModel {
}
