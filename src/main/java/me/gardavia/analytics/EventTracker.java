/*
 * Turns named app actions into analytics objects of the caller's type T. Each method asks the
 * injected factory for one object, giving it an EventType and a fixed name string. It then sets
 * that object's keys one at a time through the injected setter, in the order the method's
 * parameters are listed. Where the object goes is decided at the end of each call from two mutable
 * fields: the event sink for the track methods and the user property sink for the user methods.
 * Installing or clearing a sink therefore affects only later calls. Alongside sit public lists of
 * string values kept as shared constants.
 */
package me.gardavia.analytics;

import java.util.Arrays;
import java.util.List;

/**
 * Builds analytics events. When a sink is set, each event is handed to it and
 * the method returns null; otherwise the built event is returned to the caller.
 * User properties work the same way with the user property sink.
 */
public class EventTracker<T> {

    /**
     * Every constant below comes from Arrays.asList, so each list has a fixed size. Calling add or
     * remove throws UnsupportedOperationException, while set writes into the backing array and is
     * seen by every reader of the shared constant. The lists use the raw List type, so reading an
     * element yields Object and needs a cast before use as a String.
     */
    public static final List SECTIONS_CARD = Arrays.asList("card", "requisites");
    /**
     * Order follows the literal, because Arrays.asList keeps it. A contains check walks the four
     * entries one by one.
     */
    public static final List DOCUMENT_CATEGORIES = Arrays.asList("Documents", "Finance", "Notes", "Profiles");
    /**
     * Holds 50 entries in no sorted order, ending with the lowercase catch-all "other". Matching
     * with contains is case-sensitive, so contains("passport") is false while contains("Passport")
     * is true.
     */
    public static final List DOCUMENT_TYPES = Arrays
        .asList("EMedIns", "DivorceCert", "DiplomatID", "OGRNIP", "MedicareHealthIns", "Note", "MarriageCert",
            "MilitaryID", "OtherNationalID", "PTS", "CompanyINN", "SecondaryEduCert", "HunterCard", "MedInsOld",
            "OGRN", "InternationalID", "AccountDetails", "DriversLic", "DriversLicOld", "SNILS", "BankAccount",
            "HigherEduDiploma", "VehicleRegID", "DMSCert", "BankRequisites", "SailorID", "MedCard",
            "SelfDefWeaponLic", "MilitaryCard", "BankCard", "DutyID", "SwiftBankRequisites", "Visa", "INN",
            "PermnntRsdntCard", "BirthCert", "PermROH", "MilitaryRegistrationCertificate", "Passport", "KASKO",
            "InsCert", "DriversLicOldest", "UserProfiles", "MedIns", "CompanyCard", "OSAGO", "TravelInsurance",
            "SocialSecurity", "NationalID", "other");
    public static final List ANONYMOUS_MODES = Arrays.asList("anonymous", "light", "full");
    public static final List YES_NO_CLOSE = Arrays.asList("yes", "no", "close");
    public static final List OWNER_KINDS = Arrays.asList("user", "category");
    /**
     * The value "empty" appears both here and in EMPTY_OR_ALL, so one string can belong to more
     * than one list. Membership in one says nothing about the other.
     */
    public static final List SEARCH_MODES = Arrays.asList("empty", "top", "all", "wizard", "search");
    public static final List ADD_OPTIONS = Arrays.asList("add", "nope");
    public static final List CONTENT_KINDS = Arrays.asList("text", "photo", "textphoto");
    public static final List SHARE_METHODS = Arrays.asList("sms", "email", "other");
    public static final List TAP_TYPES = Arrays.asList("button", "longtap");
    public static final List SECTION_TABS = Arrays.asList("docs", "cards", "notes", "passwords");
    /**
     * Uses "doc" where ENTRY_KINDS uses "document". The two strings are distinct, so a value taken
     * from one list does not match the other.
     */
    public static final List ITEM_KINDS = Arrays.asList("doc", "note", "card", "password");
    public static final List EMPTY_OR_ALL = Arrays.asList("empty", "all");
    public static final List PASSWORD_SOURCES = Arrays.asList("manual", "generated", "old");
    public static final List ENTRY_KINDS = Arrays.asList("document", "card", "login");
    /**
     * Unlike the other lists, these values are upper case with underscores, so any lookup against
     * them must use that exact case.
     */
    public static final List COOP_ACTIONS = Arrays.asList("COOP_MODIFICATION", "REMOTE_REMOVAL", "LOCAL_REMOVAL");
    /**
     * Repeats ENTRY_KINDS with "note" appended at the end. The two are separate list objects over
     * separate arrays, so writing an element of one does not change the other.
     */
    public static final List ENTRY_KINDS_WITH_NOTE = Arrays.asList("document", "card", "login", "note");
    public static final List REMOVAL_MODES = Arrays.asList("remote", "local");

    /**
     * Supplies the T instance for every call and receives the EventType and event name. On the
     * user property path the name argument is always null, so implementations receive a null name
     * there.
     */
    public interface EventFactory<T> {
        T create(EventType type, String name);
    }

    /**
     * Called once per key, in the order each method lists them, on the object the factory has just
     * returned. Values arrive as String, Integer, Boolean or String[] and may be null, because no
     * method here filters or defaults them.
     */
    public interface ParamSetter<T> {
        void setParam(T event, String key, Object value);
    }

    /**
     * Receives the fully populated object. After accept returns, the tracker returns null and
     * keeps no reference to the event.
     */
    public interface EventSink<T> {
        void accept(T event);
    }

    /**
     * Gets one key and value per call with no event object built, so the factory and setter are
     * bypassed entirely on that path.
     */
    public interface UserPropertySink {
        void put(String key, Object value);
    }

    /**
     * Passed to the factory as the first argument. In this class EVENT is used by most track
     * methods, TRACKING_EVENT by trackLogin and trackDocAdded, LOGOUT by trackLogout, and
     * USER_PROPERTY by the user methods.
     */
    public enum EventType {
        EVENT,
        TRACKING_EVENT,
        PURCHASE,
        USER_PROPERTY,
        INC_USER_PROPERTY,
        LOGIN,
        LOGOUT,
    }

    /**
     * Called first in every builder method, before any parameter is set. A factory that throws
     * aborts the call with nothing set and nothing delivered.
     */
    private final EventFactory<T> eventFactory;

    private final ParamSetter<T> paramSetter;

    private final String prefix;

    /**
     * Read at the end of each track method rather than fixed at construction, so every call is
     * routed by the value present at that moment. When it is null, the caller gets the built
     * object back.
     */
    private EventSink<T> sink;

    /**
     * Independent of sink, since setting one does not reroute the other kind. A caller can forward
     * events to a sink while still receiving user property objects, or the reverse.
     */
    private UserPropertySink userPropertySink;

    /**
     * Stores the collaborators without null checks. A null factory or setter shows up as a
     * NullPointerException on the first call that uses it, not here, and both sinks start out
     * null.
     */
    public EventTracker(EventFactory<T> eventFactory,
        ParamSetter<T> paramSetter,
        String prefix) {
        this.eventFactory = eventFactory;
        this.paramSetter = paramSetter;
        this.prefix = prefix;
    }

    /**
     * Passing null makes later track calls return the built object again. Events already delivered
     * are unaffected.
     */
    public void setSink(EventSink<T> sink) {
        this.sink = sink;
    }

    /**
     * Example: trackCountryChosen("RU") with no sink asks the factory for an EVENT named
     * "Auth_Country_Choosen", sets country=RU on it and returns it. With a sink set, that same
     * object goes to accept and the caller gets null.
     */
    public T trackCountryChosen(String country) {
        T builtEvent = eventFactory.create(EventType.EVENT, "Auth_Country_Choosen");
        paramSetter.setParam(builtEvent, "country", country);
        // A null return therefore means the event was delivered, not that it failed. A caller that
        // needs the object itself has to leave the sink unset.
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }

    /**
     * Sets country, type and id in that order. The strings are passed on as given, so a type is
     * not checked against DOCUMENT_TYPES here.
     */
    public T trackDocEdited(String country,
                            String type,
                            String id) {
        T builtEvent = eventFactory.create(EventType.EVENT, "Doc_Edited");
        paramSetter.setParam(builtEvent, "country", country);
        paramSetter.setParam(builtEvent, "type", type);
        paramSetter.setParam(builtEvent, "id", id);
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }

    /**
     * Example: userCardsCount(3) with a user property sink calls put("cardsCount", 3) and returns
     * null without creating any object. Without that sink it asks the factory for USER_PROPERTY
     * with a null name, sets cardsCount=3 on the result and returns it.
     */
    public T userCardsCount(Integer val) {
        if (userPropertySink != null) {
            userPropertySink.put("cardsCount", val);
            return null;
        } else {
            // The event sink is not consulted on this branch. Even when setSink has been called,
            // the caller receives this object and has to dispatch it.
            T userProperty = eventFactory.create(EventType.USER_PROPERTY, null);
            paramSetter.setParam(userProperty, "cardsCount", val);
            return userProperty;
        }
    }

    /**
     * Routes the same way as userCardsCount, under key docsCount. A null Integer is passed
     * unchanged to put or setParam rather than being turned into zero.
     */
    public T userDocsCount(Integer val) {
        if (userPropertySink != null) {
            userPropertySink.put("docsCount", val);
            return null;
        } else {
            T userProperty = eventFactory.create(EventType.USER_PROPERTY, null);
            paramSetter.setParam(userProperty, "docsCount", val);
            return userProperty;
        }
    }

    /**
     * Key notesCount matches the key trackSearchResult uses for its notes figure. There it is an
     * event parameter given as a String; here it is an Integer user property.
     */
    public T userNotesCount(Integer val) {
        if (userPropertySink != null) {
            userPropertySink.put("notesCount", val);
            return null;
        } else {
            T userProperty = eventFactory.create(EventType.USER_PROPERTY, null);
            paramSetter.setParam(userProperty, "notesCount", val);
            return userProperty;
        }
    }

    /**
     * Uses key passwordsCount, while trackSearchResult reports its password figure under the
     * shorter key passCount, so the two do not share a name.
     */
    public T userPasswordsCount(Integer val) {
        if (userPropertySink != null) {
            userPropertySink.put("passwordsCount", val);
            return null;
        } else {
            T userProperty = eventFactory.create(EventType.USER_PROPERTY, null);
            paramSetter.setParam(userProperty, "passwordsCount", val);
            return userProperty;
        }
    }

    /**
     * Carries only the id, unlike the show and copy password events, which also carry service.
     */
    public T trackPasswordEdited(String id) {
        T builtEvent = eventFactory.create(EventType.EVENT, "Password_Edited");
        paramSetter.setParam(builtEvent, "id", id);
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }

    /**
     * Sets no parameters, so the paramSetter is never called on this path and the object reaches
     * the sink exactly as the factory built it.
     */
    public T trackSmsError() {
        T builtEvent = eventFactory.create(EventType.EVENT, "SMS_Error");
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }

    /**
     * A bare named event like trackSmsError. Repeated resends produce one separate object per
     * call, with no counting done here.
     */
    public T trackSmsResend() {
        T builtEvent = eventFactory.create(EventType.EVENT, "SMS_Resend");
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }

    /**
     * Key country is also the parameter name used by the document events. Here it goes to the user
     * property path and never to the event sink.
     */
    public T userCountry(String val) {
        if (userPropertySink != null) {
            userPropertySink.put("country", val);
            return null;
        } else {
            T userProperty = eventFactory.create(EventType.USER_PROPERTY, null);
            paramSetter.setParam(userProperty, "country", val);
            return userProperty;
        }
    }

    /**
     * String-valued counterpart of the count properties. With no user property sink, each call
     * creates a fresh USER_PROPERTY object, so two calls give two objects.
     */
    public T userPackageName(String val) {
        if (userPropertySink != null) {
            userPropertySink.put("packageName", val);
            return null;
        } else {
            T userProperty = eventFactory.create(EventType.USER_PROPERTY, null);
            paramSetter.setParam(userProperty, "packageName", val);
            return userProperty;
        }
    }

    /**
     * Identifies the tag by its name string, not by an id.
     */
    public T trackTagDeleted(String name) {
        T builtEvent = eventFactory.create(EventType.EVENT, "Tag_Deleted");
        paramSetter.setParam(builtEvent, "name", name);
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }

    /**
     * Takes kind as a free string; nothing here checks it against any of the constant lists.
     */
    public T trackWidgetPaperOpen(String kind) {
        T builtEvent = eventFactory.create(EventType.EVENT, "Widget_Paper_Open");
        paramSetter.setParam(builtEvent, "kind", kind);
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }

    /**
     * Affects only the user methods. Passing null makes them build and return USER_PROPERTY
     * objects again.
     */
    public void setUserPropertySink(UserPropertySink userPropertySink) {
        this.userPropertySink = userPropertySink;
    }


    /**
     * Built as TRACKING_EVENT with the lowercase name "login" rather than as EVENT, so a factory
     * that branches on EventType sees it apart from ordinary events. Because created is a Boolean
     * object, it may arrive at the setter as null.
     */
    public T trackLogin(Boolean created,
            String user_id) {
        T builtEvent = eventFactory.create(EventType.TRACKING_EVENT, "login");
        paramSetter.setParam(builtEvent, "created", created);
        paramSetter.setParam(builtEvent, "user_id", user_id);
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }
  
    /**
     * Records a service by its name under key name. The related trackPasswordAdded carries the
     * service under key service instead.
     */
    public T trackPasswordServiceAdded(String name) {
        T builtEvent = eventFactory.create(EventType.EVENT, "PasswordService_Added");
        paramSetter.setParam(builtEvent, "name", name);
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }
  
    /**
     * Shares the id and service keys with trackPasswordShown, trackPasswordLoginCopied and
     * trackPasswordPasswordCopied; only the event name tells them apart.
     */
    public T trackPasswordPasswordShown(String id,String service) {
        T builtEvent = eventFactory.create(EventType.EVENT, "Password_Password_Shown");
        paramSetter.setParam(builtEvent, "id", id);
        paramSetter.setParam(builtEvent, "service", service);
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }
  
    /**
     * Carries no parameters, unlike trackAddDocShown, which sets six.
     */
    public T trackAddDocTypeShown() {
        T builtEvent = eventFactory.create(EventType.EVENT, "AddDocType_Shown");
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }
  
    /**
     * Extends the trackDocEdited keys with method as a fourth value, set last.
     */
    public T trackDocDeleted(String country,String type,String id,String method) {
        T builtEvent = eventFactory.create(EventType.EVENT, "Doc_Deleted");
        paramSetter.setParam(builtEvent, "country", country);
        paramSetter.setParam(builtEvent, "type", type);
        paramSetter.setParam(builtEvent, "id", id);
        paramSetter.setParam(builtEvent, "method", method);
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }
  
    /**
     * A parameterless screen event; each call yields a new object from the factory.
     */
    public T trackAuthShown() {
        T builtEvent = eventFactory.create(EventType.EVENT, "Auth_Shown");
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }
  
    /**
     * The plural screen event. The single-copy variant trackCopyShown takes docId and pos.
     */
    public T trackCopiesShown() {
        T builtEvent = eventFactory.create(EventType.EVENT, "Copies_Shown");
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }
  
    /**
     * The only method that passes EventType.LOGOUT, using the lowercase name "logout". It carries
     * no user id, unlike trackLogin.
     */
    public T trackLogout() {
        T builtEvent = eventFactory.create(EventType.LOGOUT, "logout");
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }
  
    /**
     * Sets id before service, matching the order of the call signature.
     */
    public T trackPasswordLoginCopied(String id,String service) {
        T builtEvent = eventFactory.create(EventType.EVENT, "Password_Login_Copied");
        paramSetter.setParam(builtEvent, "id", id);
        paramSetter.setParam(builtEvent, "service", service);
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }
  
    /**
     * Carries no count or tag names; trackDocsShown is the event that reports tag details.
     */
    public T trackTagsShown() {
        T builtEvent = eventFactory.create(EventType.EVENT, "Tags_Shown");
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }
  
    /**
     * The stored keys differ from the Java parameter names: oldname goes under "old" and newname
     * under "new". Example: trackTagEdited("work", "job") sets old=work and then new=job.
     */
    public T trackTagEdited(String oldname,String newname) {
        T builtEvent = eventFactory.create(EventType.EVENT, "Tag_Edited");
        paramSetter.setParam(builtEvent, "old", oldname);
        paramSetter.setParam(builtEvent, "new", newname);
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }
  
    /**
     * count is an Integer object, so a null count reaches the setter as null rather than zero.
     */
    public T trackPasswordsShown(Integer count) {
        T builtEvent = eventFactory.create(EventType.EVENT, "Passwords_Shown");
        paramSetter.setParam(builtEvent, "count", count);
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }
  
    /**
     * answer is a String here, unlike trackTouchidAnswer, whose answer under the same key is a
     * Boolean.
     */
    public T trackAppRated(String answer) {
        T builtEvent = eventFactory.create(EventType.EVENT, "App_Rated");
        paramSetter.setParam(builtEvent, "answer", answer);
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }
  
    /**
     * pos is a String, not an index number, so any position is passed on as text.
     */
    public T trackCopyShown(String docId,String pos) {
        T builtEvent = eventFactory.create(EventType.EVENT, "Copy_Shown");
        paramSetter.setParam(builtEvent, "docId", docId);
        paramSetter.setParam(builtEvent, "pos", pos);
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }
  
    /**
     * Sets the two country strings as from, then to. Equal values are not filtered, so a change to
     * the same country is still reported.
     */
    public T trackDocsCountryChanged(String from,String to) {
        T builtEvent = eventFactory.create(EventType.EVENT, "Docs_Country_Changed");
        paramSetter.setParam(builtEvent, "from", from);
        paramSetter.setParam(builtEvent, "to", to);
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }
  
    /**
     * Uses the same id and method pair as trackPasswordDeleted; only the event name differs.
     */
    public T trackNoteDeleted(String id,String method) {
        T builtEvent = eventFactory.create(EventType.EVENT, "Note_Deleted");
        paramSetter.setParam(builtEvent, "id", id);
        paramSetter.setParam(builtEvent, "method", method);
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }
  
    public T trackPasswordDeleted(String id,String method) {
        T builtEvent = eventFactory.create(EventType.EVENT, "Password_Deleted");
        paramSetter.setParam(builtEvent, "id", id);
        paramSetter.setParam(builtEvent, "method", method);
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }
  
    /**
     * Uses the same keys as trackPasswordLoginCopied and differs only in its event name.
     */
    public T trackPasswordPasswordCopied(String id,String service) {
        T builtEvent = eventFactory.create(EventType.EVENT, "Password_Password_Copied");
        paramSetter.setParam(builtEvent, "id", id);
        paramSetter.setParam(builtEvent, "service", service);
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }
  
    public T trackPasswordShown(String id,String service) {
        T builtEvent = eventFactory.create(EventType.EVENT, "Password_Shown");
        paramSetter.setParam(builtEvent, "id", id);
        paramSetter.setParam(builtEvent, "service", service);
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }
  
    /**
     * Takes only a service string; no id is recorded.
     */
    public T trackProfileAutofillSelected(String service) {
        T builtEvent = eventFactory.create(EventType.EVENT, "ProfileAutofill_Selected");
        paramSetter.setParam(builtEvent, "service", service);
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }
  
    /**
     * Shares its name prefix with trackPickerPhotosAdded, which reports the photo counts; this one
     * carries nothing.
     */
    public T trackPickerShown() {
        T builtEvent = eventFactory.create(EventType.EVENT, "Picker_Shown");
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }
  
    public T trackAddNoteShown() {
        T builtEvent = eventFactory.create(EventType.EVENT, "AddNote_Shown");
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }
  
    /**
     * answer is a Boolean object, so null passes through as null rather than false.
     */
    public T trackTouchidAnswer(Boolean answer) {
        T builtEvent = eventFactory.create(EventType.EVENT, "Touchid_Answer");
        paramSetter.setParam(builtEvent, "answer", answer);
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }
  
    public T trackAddPasswordShown() {
        T builtEvent = eventFactory.create(EventType.EVENT, "AddPassword_Shown");
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }
  
    /**
     * Sets card_type as a fourth key. trackDocShared and trackNoteShared also set content and
     * method, but not card_type.
     */
    public T trackCardShared(String id,String content,String method,String card_type) {
        T builtEvent = eventFactory.create(EventType.EVENT, "Card_Shared");
        paramSetter.setParam(builtEvent, "id", id);
        paramSetter.setParam(builtEvent, "content", content);
        paramSetter.setParam(builtEvent, "method", method);
        paramSetter.setParam(builtEvent, "card_type", card_type);
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }
  
    /**
     * All four values are strings, including pos, and the query q is stored as given, with no
     * trimming or case change.
     */
    public T trackSearchTap(String q,String tab,String type,String pos) {
        T builtEvent = eventFactory.create(EventType.EVENT, "Search_Tap");
        paramSetter.setParam(builtEvent, "q", q);
        paramSetter.setParam(builtEvent, "tab", tab);
        paramSetter.setParam(builtEvent, "type", type);
        paramSetter.setParam(builtEvent, "pos", pos);
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }
  
    /**
     * Carries only the id; trackNoteAdded adds photoCount, and trackNoteShared adds content and
     * method.
     */
    public T trackNoteEdited(String id) {
        T builtEvent = eventFactory.create(EventType.EVENT, "Note_Edited");
        paramSetter.setParam(builtEvent, "id", id);
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }
  
    public T trackNoteShown(String id) {
        T builtEvent = eventFactory.create(EventType.EVENT, "Note_Shown");
        paramSetter.setParam(builtEvent, "id", id);
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }
  
    /**
     * Sets answer first, then the three keys that trackConflictShown also sets, in the same order.
     */
    public T trackConflictAnswer(String answer,String conflict_type,String kind,String type) {
        T builtEvent = eventFactory.create(EventType.EVENT, "Conflict_Answer");
        paramSetter.setParam(builtEvent, "answer", answer);
        paramSetter.setParam(builtEvent, "conflict_type", conflict_type);
        paramSetter.setParam(builtEvent, "kind", kind);
        paramSetter.setParam(builtEvent, "type", type);
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }
  
    /**
     * Mirrors trackCardShared without card_type, setting id, content and method in that order.
     */
    public T trackNoteShared(String id,String content,String method) {
        T builtEvent = eventFactory.create(EventType.EVENT, "Note_Shared");
        paramSetter.setParam(builtEvent, "id", id);
        paramSetter.setParam(builtEvent, "content", content);
        paramSetter.setParam(builtEvent, "method", method);
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }
  
    public T trackAddDocAuthShown() {
        T builtEvent = eventFactory.create(EventType.EVENT, "AddDocAuth_Shown");
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }
  
    /**
     * Sets kind, type and id, the same three keys in the same order as trackOldDataDeleted.
     */
    public T trackOldDataShown(String kind,String type,String id) {
        T builtEvent = eventFactory.create(EventType.EVENT, "OldData_Shown");
        paramSetter.setParam(builtEvent, "kind", kind);
        paramSetter.setParam(builtEvent, "type", type);
        paramSetter.setParam(builtEvent, "id", id);
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }
  
    /**
     * tags_count and tags are set independently, so nothing here keeps tags_count equal to
     * tags.length, and the array reference itself goes to the setter. Example: count=5,
     * tags_count=2 and tags {"a","b"} set five keys, with tag and tag_kind possibly null.
     */
    public T trackDocsShown(Integer count,Integer tags_count,String[] tags,String tag,String tag_kind) {
        T builtEvent = eventFactory.create(EventType.EVENT, "Docs_Shown");
        paramSetter.setParam(builtEvent, "count", count);
        paramSetter.setParam(builtEvent, "tags_count", tags_count);
        paramSetter.setParam(builtEvent, "tags", tags);
        paramSetter.setParam(builtEvent, "tag", tag);
        paramSetter.setParam(builtEvent, "tag_kind", tag_kind);
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }
  
    /**
     * Same shape as trackCardsShown and trackPasswordsShown: one Integer count under key count.
     */
    public T trackNotesShown(Integer count) {
        T builtEvent = eventFactory.create(EventType.EVENT, "Notes_Shown");
        paramSetter.setParam(builtEvent, "count", count);
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }
  
    public T trackOldDataDeleted(String kind,String type,String id) {
        T builtEvent = eventFactory.create(EventType.EVENT, "OldData_Deleted");
        paramSetter.setParam(builtEvent, "kind", kind);
        paramSetter.setParam(builtEvent, "type", type);
        paramSetter.setParam(builtEvent, "id", id);
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }
  
    /**
     * tab is a free string, set as given.
     */
    public T trackForceTouchOpen(String tab) {
        T builtEvent = eventFactory.create(EventType.EVENT, "ForceTouch_Open");
        paramSetter.setParam(builtEvent, "tab", tab);
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }
  
    public T trackIndexedSearchOpen(String kind) {
        T builtEvent = eventFactory.create(EventType.EVENT, "IndexedSearch_Open");
        paramSetter.setParam(builtEvent, "kind", kind);
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }
  
    /**
     * Sets conflict_type, kind and type; trackConflictAnswer repeats these after its answer.
     */
    public T trackConflictShown(String conflict_type,String kind,String type) {
        T builtEvent = eventFactory.create(EventType.EVENT, "Conflict_Shown");
        paramSetter.setParam(builtEvent, "conflict_type", conflict_type);
        paramSetter.setParam(builtEvent, "kind", kind);
        paramSetter.setParam(builtEvent, "type", type);
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }
  
    /**
     * Uses the same campaign and kind keys as trackCrossSaleOfferOpen; only the name separates
     * opening from closing.
     */
    public T trackCrossSaleOfferClose(String campaign,String kind) {
        T builtEvent = eventFactory.create(EventType.EVENT, "CrossSale_OfferClose");
        paramSetter.setParam(builtEvent, "campaign", campaign);
        paramSetter.setParam(builtEvent, "kind", kind);
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }
  
    public T trackCrossSaleOfferOpen(String campaign,String kind) {
        T builtEvent = eventFactory.create(EventType.EVENT, "CrossSale_OfferOpen");
        paramSetter.setParam(builtEvent, "campaign", campaign);
        paramSetter.setParam(builtEvent, "kind", kind);
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }
  
    public T trackInsuranceSync(String kind) {
        T builtEvent = eventFactory.create(EventType.EVENT, "Insurance_Sync");
        paramSetter.setParam(builtEvent, "kind", kind);
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }
  
    /**
     * Sets six keys in signature order. The choosen values are strings, not Booleans, and their
     * keys keep the spelling of the parameter names.
     */
    public T trackAddDocShown(String country,String type,String choosenUser,String choosenAuto,String choosenFirm,String source) {
        T builtEvent = eventFactory.create(EventType.EVENT, "AddDoc_Shown");
        paramSetter.setParam(builtEvent, "country", country);
        paramSetter.setParam(builtEvent, "type", type);
        paramSetter.setParam(builtEvent, "choosenUser", choosenUser);
        paramSetter.setParam(builtEvent, "choosenAuto", choosenAuto);
        paramSetter.setParam(builtEvent, "choosenFirm", choosenFirm);
        paramSetter.setParam(builtEvent, "source", source);
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }
  
    /**
     * kinds is an array and docs_count a separate Integer, not derived from it, so the two can
     * disagree.
     */
    public T trackFillFromVkShown(String source_app,String[] kinds,Integer docs_count) {
        T builtEvent = eventFactory.create(EventType.EVENT, "FillFromVK_Shown");
        paramSetter.setParam(builtEvent, "source_app", source_app);
        paramSetter.setParam(builtEvent, "kinds", kinds);
        paramSetter.setParam(builtEvent, "docs_count", docs_count);
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }
  
    /**
     * The second TRACKING_EVENT besides trackLogin, with eight keys set in signature order.
     * photoCount and tagsCount are Integer objects, and isScanned and fromGallery are Boolean
     * objects; none is defaulted when null.
     */
    public T trackDocAdded(String country,String type,String id,Integer photoCount,Integer tagsCount,String[] tags,Boolean isScanned,Boolean fromGallery) {
        T builtEvent = eventFactory.create(EventType.TRACKING_EVENT, "Doc_Added");
        paramSetter.setParam(builtEvent, "country", country);
        paramSetter.setParam(builtEvent, "type", type);
        paramSetter.setParam(builtEvent, "id", id);
        paramSetter.setParam(builtEvent, "photoCount", photoCount);
        paramSetter.setParam(builtEvent, "tagsCount", tagsCount);
        paramSetter.setParam(builtEvent, "tags", tags);
        paramSetter.setParam(builtEvent, "isScanned", isScanned);
        paramSetter.setParam(builtEvent, "fromGallery", fromGallery);
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }
  
    public T trackCrossAddShown(String added_type,String[] suggest_types) {
        T builtEvent = eventFactory.create(EventType.EVENT, "CrossAdd_Shown");
        paramSetter.setParam(builtEvent, "added_type", added_type);
        paramSetter.setParam(builtEvent, "suggest_types", suggest_types);
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }
  
    /**
     * Repeats the keys of trackCrossAddShown after answer, passing the same suggest_types array
     * reference to the setter.
     */
    public T trackCrossAddAnswer(String answer,String added_type,String[] suggest_types) {
        T builtEvent = eventFactory.create(EventType.EVENT, "CrossAdd_Answer");
        paramSetter.setParam(builtEvent, "answer", answer);
        paramSetter.setParam(builtEvent, "added_type", added_type);
        paramSetter.setParam(builtEvent, "suggest_types", suggest_types);
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }
  
    /**
     * Shares country, type, id, photoCount and tagsCount with trackDocAdded, but is an ordinary
     * EVENT and adds campaign instead of tags and flags.
     */
    public T trackDocShown(String country,String type,String id,Integer photoCount,Integer tagsCount,String campaign) {
        T builtEvent = eventFactory.create(EventType.EVENT, "Doc_Shown");
        paramSetter.setParam(builtEvent, "country", country);
        paramSetter.setParam(builtEvent, "type", type);
        paramSetter.setParam(builtEvent, "id", id);
        paramSetter.setParam(builtEvent, "photoCount", photoCount);
        paramSetter.setParam(builtEvent, "tagsCount", tagsCount);
        paramSetter.setParam(builtEvent, "campaign", campaign);
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }
  
    /**
     * Sets the country, type and id keys of the document events first, then content and method as
     * in the other share events.
     */
    public T trackDocShared(String country,String type,String id,String content,String method) {
        T builtEvent = eventFactory.create(EventType.EVENT, "Doc_Shared");
        paramSetter.setParam(builtEvent, "country", country);
        paramSetter.setParam(builtEvent, "type", type);
        paramSetter.setParam(builtEvent, "id", id);
        paramSetter.setParam(builtEvent, "content", content);
        paramSetter.setParam(builtEvent, "method", method);
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }
  
    /**
     * count is an Integer, while the four section figures are Strings set as given with no
     * conversion. Example: count=7, docsCount="4" and notesCount="3" arrive as exactly those
     * values, and nothing checks that they add up.
     */
    public T trackSearchResult(String q,String tab,Integer count,String docsCount,String notesCount,String cardsCount,String passCount) {
        T builtEvent = eventFactory.create(EventType.EVENT, "Search_Result");
        paramSetter.setParam(builtEvent, "q", q);
        paramSetter.setParam(builtEvent, "tab", tab);
        paramSetter.setParam(builtEvent, "count", count);
        paramSetter.setParam(builtEvent, "docsCount", docsCount);
        paramSetter.setParam(builtEvent, "notesCount", notesCount);
        paramSetter.setParam(builtEvent, "cardsCount", cardsCount);
        paramSetter.setParam(builtEvent, "passCount", passCount);
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }
  
    public T trackCardsShown(Integer count) {
        T builtEvent = eventFactory.create(EventType.EVENT, "Cards_Shown");
        paramSetter.setParam(builtEvent, "count", count);
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }
  
    /**
     * Sets source before card_type; trackPasswordAdded also uses a source key.
     */
    public T trackAddCardShown(String source,String card_type) {
        T builtEvent = eventFactory.create(EventType.EVENT, "AddCard_Shown");
        paramSetter.setParam(builtEvent, "source", source);
        paramSetter.setParam(builtEvent, "card_type", card_type);
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }
  
    /**
     * Sets seven keys. currencies is a String[] passed by reference, and has_pin and has_name are
     * Boolean objects.
     */
    public T trackCardAdded(String id,String bank,Boolean isScanned,String card_type,String[] currencies,Boolean has_pin,Boolean has_name) {
        T builtEvent = eventFactory.create(EventType.EVENT, "Card_Added");
        paramSetter.setParam(builtEvent, "id", id);
        paramSetter.setParam(builtEvent, "bank", bank);
        paramSetter.setParam(builtEvent, "isScanned", isScanned);
        paramSetter.setParam(builtEvent, "card_type", card_type);
        paramSetter.setParam(builtEvent, "currencies", currencies);
        paramSetter.setParam(builtEvent, "has_pin", has_pin);
        paramSetter.setParam(builtEvent, "has_name", has_name);
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }
  
    public T trackCardEdited(String id,String bank,String card_type) {
        T builtEvent = eventFactory.create(EventType.EVENT, "Card_Edited");
        paramSetter.setParam(builtEvent, "id", id);
        paramSetter.setParam(builtEvent, "bank", bank);
        paramSetter.setParam(builtEvent, "card_type", card_type);
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }
  
    /**
     * Sets method last, as trackDocDeleted, trackNoteDeleted and trackPasswordDeleted also do.
     */
    public T trackCardDeleted(String id,String bank,String card_type,String method) {
        T builtEvent = eventFactory.create(EventType.EVENT, "Card_Deleted");
        paramSetter.setParam(builtEvent, "id", id);
        paramSetter.setParam(builtEvent, "bank", bank);
        paramSetter.setParam(builtEvent, "card_type", card_type);
        paramSetter.setParam(builtEvent, "method", method);
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }
  
    /**
     * Adds campaign after the card keys, like trackDocShown does for documents.
     */
    public T trackCardShown(String id,String bank,String card_type,String[] currencies,Boolean has_pin,String campaign) {
        T builtEvent = eventFactory.create(EventType.EVENT, "Card_Shown");
        paramSetter.setParam(builtEvent, "id", id);
        paramSetter.setParam(builtEvent, "bank", bank);
        paramSetter.setParam(builtEvent, "card_type", card_type);
        paramSetter.setParam(builtEvent, "currencies", currencies);
        paramSetter.setParam(builtEvent, "has_pin", has_pin);
        paramSetter.setParam(builtEvent, "campaign", campaign);
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }
  
    /**
     * Leaves out card_type, which the other card events carry.
     */
    public T trackCardCvvShown(String id,String bank,String[] currencies,Boolean has_pin) {
        T builtEvent = eventFactory.create(EventType.EVENT, "Card_CVV_Shown");
        paramSetter.setParam(builtEvent, "id", id);
        paramSetter.setParam(builtEvent, "bank", bank);
        paramSetter.setParam(builtEvent, "currencies", currencies);
        paramSetter.setParam(builtEvent, "has_pin", has_pin);
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }
  
    /**
     * old_login_used and old_password_used are separate Boolean objects set after the three
     * strings.
     */
    public T trackPasswordAdded(String service,String source,String id,Boolean old_login_used,Boolean old_password_used) {
        T builtEvent = eventFactory.create(EventType.EVENT, "Password_Added");
        paramSetter.setParam(builtEvent, "service", service);
        paramSetter.setParam(builtEvent, "source", source);
        paramSetter.setParam(builtEvent, "id", id);
        paramSetter.setParam(builtEvent, "old_login_used", old_login_used);
        paramSetter.setParam(builtEvent, "old_password_used", old_password_used);
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }
  
    /**
     * symbolCount and the three Boolean switches are recorded as given; nothing here relates
     * symbolCount to the switches.
     */
    public T trackPasswordGenerated(Integer symbolCount,Boolean digitsOn,Boolean alphaOn,Boolean specOn) {
        T builtEvent = eventFactory.create(EventType.EVENT, "Password_Generated");
        paramSetter.setParam(builtEvent, "symbolCount", symbolCount);
        paramSetter.setParam(builtEvent, "digitsOn", digitsOn);
        paramSetter.setParam(builtEvent, "alphaOn", alphaOn);
        paramSetter.setParam(builtEvent, "specOn", specOn);
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }
  
    public T trackNoteAdded(String id,Integer photoCount) {
        T builtEvent = eventFactory.create(EventType.EVENT, "Note_Added");
        paramSetter.setParam(builtEvent, "id", id);
        paramSetter.setParam(builtEvent, "photoCount", photoCount);
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }
  
    /**
     * Shares source_app and kinds with the other two FillFromVK events. The last key depends on
     * the outcome: doc_ids on success, error_code on error, docs_count when shown.
     */
    public T trackFillFromVkSuccess(String source_app,String[] kinds,String[] doc_ids) {
        T builtEvent = eventFactory.create(EventType.EVENT, "FillFromVK_Success");
        paramSetter.setParam(builtEvent, "source_app", source_app);
        paramSetter.setParam(builtEvent, "kinds", kinds);
        paramSetter.setParam(builtEvent, "doc_ids", doc_ids);
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }
  
    public T trackFillFromVkError(String source_app,String[] kinds,Integer error_code) {
        T builtEvent = eventFactory.create(EventType.EVENT, "FillFromVK_Error");
        paramSetter.setParam(builtEvent, "source_app", source_app);
        paramSetter.setParam(builtEvent, "kinds", kinds);
        paramSetter.setParam(builtEvent, "error_code", error_code);
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }
  
    /**
     * is_new is stored under key "new". The name string is passed exactly as written, with
     * lowercase "import" and "added", unlike the capitalised "Shown" in trackDocsImportShown.
     */
    public T trackDocsImportAdded(String[] extension,Integer count,String from,Boolean is_new,String kind) {
        T builtEvent = eventFactory.create(EventType.EVENT, "Docs_import_added");
        paramSetter.setParam(builtEvent, "extension", extension);
        paramSetter.setParam(builtEvent, "count", count);
        paramSetter.setParam(builtEvent, "from", from);
        paramSetter.setParam(builtEvent, "new", is_new);
        paramSetter.setParam(builtEvent, "kind", kind);
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }
  
    public T trackDocsImportShown(String[] extension,Integer count,String from) {
        T builtEvent = eventFactory.create(EventType.EVENT, "Docs_import_Shown");
        paramSetter.setParam(builtEvent, "extension", extension);
        paramSetter.setParam(builtEvent, "count", count);
        paramSetter.setParam(builtEvent, "from", from);
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }
  
    /**
     * The two counts are set separately under their own keys; no total is computed.
     */
    public T trackPickerPhotosAdded(Integer countCamera,Integer countGallery) {
        T builtEvent = eventFactory.create(EventType.EVENT, "Picker_PhotosAdded");
        paramSetter.setParam(builtEvent, "countCamera", countCamera);
        paramSetter.setParam(builtEvent, "countGallery", countGallery);
        if (sink != null) {
            sink.accept(builtEvent);
            return null;
        }
        return builtEvent;
    }
  
}
