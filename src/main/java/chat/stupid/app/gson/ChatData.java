/*
 * Chat message record that Gson fills from JSON and Realm can store as a RealmObject. Every public
 * getter and setter forwards to a realmGet$ or realmSet$ method. In this class those methods read
 * and write the private fields directly, so a subclass that overrides them changes what all the
 * accessors see. fromJson and fromJsonArray build instances from a response string, and Gson sets
 * the fields by name through reflection rather than through the setters.
 */
package chat.stupid.app.gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import unnamed.ChatDataRealmProxyInterface;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Chat message model. The public getters and setters never touch the fields directly. They go
 * through the realmGet$ and realmSet$ methods from ChatDataRealmProxyInterface.
 */
public class ChatData extends RealmObject implements ChatDataRealmProxyInterface {

    /**
     * Under Gson's default naming the field names are the JSON keys, for example "to_id" fills
     * to_id and "__v" fills __v; renaming a field changes the key it reads.
     */
    private String _id;
    private String to_id;
    private String from_id;
    private String type;
    private String data;
    private String __v;
    private String create_date;
    private String update_date;
    /**
     * status and isMe keep 0 and false when their keys are missing from the JSON, since Gson
     * leaves unmatched fields as the constructor left them.
     */
    private int status;
    private boolean isMe;

    /**
     * Calls realm$injectObjectContext() only when the runtime type is a RealmObjectProxy. Otherwise
     * the constructor does nothing.
     */
    public ChatData() {
        // Gson builds ChatData through this no-argument constructor; such objects are plain
        // ChatData rather than RealmObjectProxy instances, so the injection is skipped for them.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String get_id() {
        return realmGet$_id();
    }

    public void set_id(String _id) {
        realmSet$_id(_id);
    }

    public String getTo_id() {
        return realmGet$to_id();
    }

    public void setTo_id(String to_id) {
        realmSet$to_id(to_id);
    }

    public String getFrom_id() {
        return realmGet$from_id();
    }

    public void setFrom_id(String from_id) {
        realmSet$from_id(from_id);
    }

    public String getType() {
        return realmGet$type();
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    public String getData() {
        return realmGet$data();
    }

    public void setData(String data) {
        realmSet$data(data);
    }

    public String get__v() {
        return realmGet$__v();
    }

    public void set__v(String __v) {
        realmSet$__v(__v);
    }

    public String getCreate_date() {
        return realmGet$create_date();
    }

    public void setCreate_date(String create_date) {
        realmSet$create_date(create_date);
    }

    public String getUpdate_date() {
        return realmGet$update_date();
    }

    public void setUpdate_date(String update_date) {
        realmSet$update_date(update_date);
    }

    public int getStatus() {
        return realmGet$status();
    }

    public void setStatus(int status) {
        realmSet$status(status);
    }

    /**
     * The accessors are named isMe and setMe, but the JSON key Gson reads is the field name
     * "isMe".
     */
    public boolean isMe() {
        return realmGet$isMe();
    }

    public void setMe(boolean me) {
        realmSet$isMe(me);
    }

    @Override
    public String toString() {
        // status and isMe are left out of this text.
        return "ChatData{" +
                "_id='" + realmGet$_id() + '\'' +
                ", to_id='" + realmGet$to_id() + '\'' +
                ", from_id='" + realmGet$from_id() + '\'' +
                ", type='" + realmGet$type() + '\'' +
                ", data='" + realmGet$data() + '\'' +
                ", __v='" + realmGet$__v() + '\'' +
                ", create_date='" + realmGet$create_date() + '\'' +
                ", update_date='" + realmGet$update_date() + '\'' +
                '}';
    }

    public static List<ChatData> fromJsonArray(String responseData) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the ArrayList<ChatData> element type at runtime,
        // so Gson builds ChatData elements instead of generic maps; malformed JSON throws
        // JsonSyntaxException.
        Type listType = new TypeToken<ArrayList<ChatData>>() {
        }.getType();
        List<ChatData> models = gson.fromJson(responseData, listType);
        return models;
    }

    public static ChatData fromJson(String responseData) {
        Gson gson = new Gson();
        // Expects a single JSON object; an array response string fails here and belongs in
        // fromJsonArray.
        ChatData model = gson.fromJson(responseData, ChatData.class);
        return model;
    }

    /**
     * These realmGet$ and realmSet$ bodies are the actual storage behind the public accessors
     * above.
     */
    @Override
    public String realmGet$__v() {
        return __v;
    }

    @Override
    public String realmGet$_id() {
        return _id;
    }

    @Override
    public String realmGet$create_date() {
        return create_date;
    }

    @Override
    public String realmGet$data() {
        return data;
    }

    @Override
    public String realmGet$from_id() {
        return from_id;
    }

    @Override
    public boolean realmGet$isMe() {
        return isMe;
    }

    @Override
    public int realmGet$status() {
        return status;
    }

    @Override
    public String realmGet$to_id() {
        return to_id;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public String realmGet$update_date() {
        return update_date;
    }

    @Override
    public void realmSet$__v(String __v) {
        this.__v = __v;
    }

    public void realmSet$_id(String _id) {
        this._id = _id;
    }

    @Override
    public void realmSet$create_date(String create_date) {
        this.create_date = create_date;
    }

    @Override
    public void realmSet$data(String data) {
        this.data = data;
    }

    @Override
    public void realmSet$from_id(String from_id) {
        this.from_id = from_id;
    }

    @Override
    public void realmSet$isMe(boolean isMe) {
this.isMe=isMe;
    }

    @Override
    public void realmSet$status(int status) {
this.status=status;
    }

    @Override
    public void realmSet$to_id(String to_id) {
this.to_id=to_id;

    }

    @Override
    public void realmSet$type(String type) {
        this.type=type;
    }

    @Override
    public void realmSet$update_date(String update_date) {
this.update_date=update_date;
    }
}
