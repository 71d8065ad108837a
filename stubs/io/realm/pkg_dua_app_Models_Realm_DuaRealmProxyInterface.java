/*
 * Stand-in for the interface that Realm's annotation processor generates for Realm_Dua (see
 * Realm.java).
 */
package io.realm;

public interface pkg_dua_app_Models_Realm_DuaRealmProxyInterface {

    String realmGet$name();

    void realmSet$name(String value);

    String realmGet$Note();

    void realmSet$Note(String value);

    boolean realmGet$isFavorite();

    void realmSet$isFavorite(boolean value);

    boolean realmGet$isLearned();

    void realmSet$isLearned(boolean value);

    int realmGet$res_audio();

    void realmSet$res_audio(int value);

    int realmGet$res_image();

    void realmSet$res_image(int value);

    String realmGet$Dua_arabic();

    void realmSet$Dua_arabic(String value);

    String realmGet$Eng_trans();

    void realmSet$Eng_trans(String value);

    String realmGet$Urdu_trans();

    void realmSet$Urdu_trans(String value);

    String realmGet$Reference_eng();

    void realmSet$Reference_eng(String value);
}
