/*
 * Maps lower-case two-letter country codes to telephone dialing codes. The map is built once, when
 * the class loads, by splitting the table string.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class CountryCodes {

    /**
     * ISO 3166 alpha-2 country (lower case) followed by its dialing code.
     */
    private static final String TABLE = "af93 al355 dz213 ar54 am374 au61 at43 az994 bh973 bd880 by375 be32 bt975 "
            + "bo591 ba387 br55 bn673 bg359 kh855 cm237 ca1 cl56 cn86 co57 cr506 hr385 cu53 cy357 cz420 dk45 do1 "
            + "ec593 eg20 sv503 ee372 et251 fi358 fr33 ge995 de49 gh233 gr30 gt502 hn504 hk852 hu36 is354 in91 "
            + "id62 ir98 iq964 ie353 il972 it39 jm1 jp81 jo962 kz7 ke254 kw965 kg996 la856 lv371 lb961 ly218 "
            + "lt370 lu352 mo853 mk389 my60 mv960 mt356 mu230 mx52 md373 mn976 me382 ma212 mz258 mm95 np977 nl31 "
            + "nz64 ni505 ng234 no47 om968 pk92 ps970 pa507 py595 pe51 ph63 pl48 pt351 qa974 ro40 ru7 rw250 "
            + "sa966 sn221 rs381 sg65 sk421 si386 za27 kr82 es34 lk94 sd249 se46 ch41 sy963 tw886 tj992 tz255 "
            + "th66 tn216 tr90 tm993 ug256 ua380 ae971 gb44 us1 uy598 uz998 ve58 vn84 ye967 zm260 zw263";

    private static final Map<String, String> CODES = new HashMap<>();

    static {
        // Entries are separated by single spaces, so the table must hold no doubled or trailing
        // space.
        for (String entry : TABLE.split(" ")) {
            // The first two characters are the country and the rest is the code, e.g. "in91" gives
            // in to 91 and "us1" gives us to 1; several countries share a code, as ca and us do.
            CODES.put(entry.substring(0, 2), entry.substring(2));
        }
    }

    /**
     * The dialing code without "+"; India's "91" for an unknown or empty country.
     */
    public static String getDialingCode(String country) {
        String code = CODES.get(country);
        // A null or upper-case country also misses the map and falls back to 91.
        return code != null ? code : "91";
    }
}
