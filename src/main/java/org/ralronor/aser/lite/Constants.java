/*
 * Holds the app's fixed strings and lookup collections in one non-instantiable-by-use final class
 * whose members are all static, so other code reads them by name instead of repeating literals.
 * Most values are plain compile-time string constants, which Java inlines at each use. The lists
 * and maps are built once, when the class is first initialized, through double-brace
 * initialization: each is an anonymous subclass whose instance initializer runs the add or put
 * calls in the order written. Several collections are built from the string constants above them,
 * so those lists hold the very same values.
 */
package org.ralronor.aser.lite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * This class is used to define all the constant strings and fixed datatypes
 * used within the app.
 */
public final class Constants {

    /**
     * Public constant strings for string values used further on in the program.
     */
    public static final String YES = "Yes";
    /**
     * Stored with a leading capital, so any comparison against these must match case exactly, as
     * String.equals does.
     */
    public static final String NO = "No";
    public static final String STORY = "story";
    public static final String RED = "red";
    public static final String BLACK = "black";
    public static final String SURVEY_CODE = "survey_codes";
    public static final String FONT_ROBOTO = "fonts/roboto.ttf";
    public static final String FONT_INDIC = "fonts/DroidSansFallback.ttf";
    public static final String GENIE_PACKAGE = "org.ralronor.android.genie";

    /**
     * Basic language names used throughout the app.
     */
    public static final String ENGLISH_LANGUAGE = "English";
    /**
     * Each language name is written in its own script and is the value that REGIONAL_NUMBERS,
     * ANDROID_SUPPORTED_LANGUAGES and the values of STORY_QIDS are built from or repeat, so a
     * change here must be matched in STORY_QIDS, which uses literals rather than these constants.
     */
    public static final String BENGALI_LANGUAGE = "বাঙালি";
    public static final String HINDI_LANGUAGE = "हिन्दी";
    public static final String KANNADA_LANGUAGE = "ಕನ್ನಡ";
    public static final String MALAYALAM_LANGUAGE = "മലയാളം";
    public static final String TAMIL_LANGUAGE = "தமிழ்";
    public static final String TELUGU_LANGUAGE = "తెలుగు";
    public static final String URDU_LANGUAGE = "اردو";
    public static final String ORIYA_LANGUAGE = "ଓଡିଆ";
    public static final String MARATHI_LANGUAGE = "मराठी";
    public static final String PUNJABI_LANGUAGE = "ਪੰਜਾਬੀ ਦੇ";
    public static final String GUJARATI_LANGUAGE = "ગુજરાતી";

    /**
     * Keys for the minuends and subtrahends.
     */
    public static final String MINUENDS = "minuends";
    /**
     * Two separate keys, one for each side of a subtraction, so the two number sets can be stored
     * and read back apart.
     */
    public static final String SUBTRAHENDS = "subtrahends";

    /**
     * Empty time value.
     */
    public static final String EMPTY_TIME = "0";

    /**
     * Buttons pressed codes for all the buttons used throughout the app.
     */
    public static final String BACK_BUTTON_PRESSED = "Back button pressed";
    /**
     * These are free text rather than codes, so anything that matches on them depends on the exact
     * wording, spacing and case given here.
     */
    public static final String QUESTION_ONE_SELECTED = "Question one selected";
    public static final String QUESTION_TWO_SELECTED = "Question two selected";
    public static final String QUESTION_THREE_SELECTED = "Question three selected";
    public static final String MALE_GENDER_SELECTED = "Male gender selected";
    public static final String FEMALE_GENDER_SELECTED = "Female gender selected";
    public static final String START_BUTTON_PRESSED = "Start button pressed";
    public static final String SAVE_BUTTON_PRESSED = "Save button pressed";
    public static final String NO_ATTEMPT_BUTTON_PRESSED = "No attempt button pressed";
    public static final String NEXT_BUTTON_PRESSED = "Next button pressed";
    public static final String END_TEST_BUTTON_PRESSED = "End test button pressed";
    public static final String END_MATH_TEST_BUTTON_PRESSED = "End math test button pressed";
    public static final String END_LANGUAGE_TEST_BUTTON_PRESSED = "End language test button pressed";
    public static final String PLAY_BUTTON_PRESSED = "Play button pressed";
    public static final String PAUSE_BUTTON_PRESSED = "Pause button pressed";
    public static final String STOP_BUTTON_PRESSED = "Stop button pressed";
    public static final String ERASER_BUTTON_PRESSED = "Eraser button pressed";
    public static final String PEN_BUTTON_PRESSED = "Pen button pressed";
    public static final String CAN_READ_STORY_RADIO_BUTTON_SELECTED = "Can read story radio button selected";
    public static final String CANNOT_READ_STORY_RADIO_BUTTON_SELECTED = "Cannot read story radio button selected";
    public static final String CAN_DO_SUBTRACTION = "Can do subtraction";
    public static final String CANNOT_DO_SUBTRACTION = "Cannot do subtraction";

    /**
     * Fragment names and story results.
     */
    public static final String STUDENT_DETAILS = "Student Details";
    /**
     * STORY_LEVEL and SUBTRACTION_LEVEL are also entries of PAGE_NUMBERS, and SUBTRACTION_LEVEL is
     * the only entry of MATH_FRAGMENTS, so renaming one changes those lists too.
     */
    public static final String STORY_LEVEL = "Story Level";
    public static final String BLANK_SLATE = "Blank Slate";
    public static final String CAN_READ_STORY = "Can read story";
    public static final String CANNOT_READ_STORY = "Cannot read story";
    public static final String SUBTRACTION_LEVEL = "Subtraction Level";

    /**
     * These are our scorecards.
     */
    public static final String FINAL_SCORECARD = "Final Scorecard";
    public static final String STORY_LEVEL_SCORECARD = "Story Level Scorecard";
    /**
     * This value is the same text as SUBTRACTION_SELECTION, so a check against SCORECARDS, which
     * holds SUBTRACTION_SELECTION, also succeeds for this constant; changing one of the two
     * literals would split them.
     */
    public static final String SUBTRACTION_LEVEL_SCORECARD = "Subtraction Selection";

    /**
     * These are names for events that produce logs internally.
     */
    public static final String PAGE_VISITED = "page shown";
    /**
     * PAGE_VISITED is in lower case, unlike the other two event names, and is kept exactly as
     * written.
     */
    public static final String CLICK_EVENT = "Click event";
    public static final String SELECTION_EVENT = "Selection event";

    /**
     * Report page and student schooling status.
     */
    public static final String REPORT = "Report";
    public static final String CURRENTLY_ENROLLED = "Currently Enrolled";
    /**
     * The two schooling statuses are distinct strings, so a student's status can be told apart
     * with a single equals check.
     */
    public static final String DROP_OUT = "Drop Out";

    /*
     * The main folder where internal data is being stored.
     */
    public static final String APP_FOLDER = "Lakhon Mein Ek" + " - " + "DATA";

    /**
     * JSON file names for locations and languages.
     */
    public static final String JSON_STATES = "locations.json";
    /**
     * Bare file names with no folder, so the caller decides where they are loaded from.
     */
    public static final String JSON_LANGUAGES = "languages.json";

    /**
     * Level names, recording folder and other labels.
     */
    public static final String BEGINNER_LEVEL = "Beginner Level";
    /**
     * AUDIO_EXTENSION carries its leading dot, so it can be appended straight to a base file name:
     * a name "story1" becomes "story1.aac".
     */
    public static final String STORY_RECORDER_FOLDER = "Recorded Stories";
    public static final String SUBTRACTION_SELECTION = "Subtraction Selection";
    public static final String AUDIO_EXTENSION = ".aac";
    public static final String NO_ATTEMPT = "No Attempt";
    public static final String SUBTRACTION = "Subtraction";

    /**
     * Keys for the last known activation and location data.
     */
    public static final String LAST_KNOWN_ACTIVATION_CODE = "last_known_activation_code";
    /**
     * All eight keys share the last_known_ prefix and lower-case form, so each stored value is
     * looked up by the exact key string here.
     */
    public static final String LAST_KNOWN_SURVEY_CODE = "last_known_survey_code";
    public static final String LAST_KNOWN_STATE = "last_known_state";
    public static final String LAST_KNOWN_DISTRICT = "last_known_district";
    public static final String LAST_KNOWN_BLOCK = "last_known_block";
    public static final String LAST_KNOWN_VILLAGE = "last_known_village";
    public static final String LAST_KNOWN_FACILITATOR = "last_known_facilitator";
    public static final String LAST_KNOWN_SAMPLE = "last_known_sample";

    /**
     * Sample file names.
     */
    public static final String JSON_SAMPLE_ONE = "sample_one.json";
    public static final String JSON_SAMPLE_TWO = "sample_two.json";
    public static final String JSON_SAMPLE_THREE = "sample_three.json";
    public static final String JSON_SAMPLE_FOUR = "sample_four.json";
    /**
     * SAMPLES lists the four sample names in order, so index 0 is sample_one.json and index 3 is
     * sample_four.json.
     */
    public static final ArrayList<String> SAMPLES = new ArrayList<String>() {{
        add(JSON_SAMPLE_ONE);
        add(JSON_SAMPLE_TWO);
        add(JSON_SAMPLE_THREE);
        add(JSON_SAMPLE_FOUR);
    }};

    /**
     * We have a list of regional number languages.
     */
    public static final ArrayList<String> REGIONAL_NUMBERS = new ArrayList<String>() {{
        // Exactly three languages are listed, matching the three regional digit sets used in
        // SUBTRACTION_QIDS; a contains check takes the display names from the constants above.
        add(BENGALI_LANGUAGE);
        add(ORIYA_LANGUAGE);
        add(GUJARATI_LANGUAGE);
    }};

    /**
     * This is for all the languages that android provides by default.
     */
    public static final ArrayList<String> ANDROID_SUPPORTED_LANGUAGES = new ArrayList<String>() {{
        // Five languages are listed, built from the same constants, so membership tests compare
        // against those exact display strings.
        add(ENGLISH_LANGUAGE);
        add(KANNADA_LANGUAGE);
        add(HINDI_LANGUAGE);
        add(MARATHI_LANGUAGE);
        add(TELUGU_LANGUAGE);
    }};

    /**
     * These are all the fragments in the app that provide a scorecard.
     */
    public static final ArrayList<String> SCORECARDS = new ArrayList<String>() {{
        // The third entry is SUBTRACTION_SELECTION, not SUBTRACTION_LEVEL_SCORECARD, though both
        // hold the same text.
        add(Constants.FINAL_SCORECARD);
        add(Constants.STORY_LEVEL_SCORECARD);
        add(Constants.SUBTRACTION_SELECTION);
    }};

    /**
     * These are the math fragments in the app.
     */
    public static final ArrayList<String> MATH_FRAGMENTS = new ArrayList<String>() {{
        // A list with a single entry, so a contains check against it is true only for the
        // SUBTRACTION_LEVEL string.
        add(Constants.SUBTRACTION_LEVEL);
    }};

    /**
     * These are the keys in our system that we use for activation and that the user has to enter
     * in order to activate the app.
     */
    public static final String ACTIVATION_KEY_SERVER_ENDPOINT = "activation_keys";
    /**
     * Fifty entries, each packing two comma-separated fields into one string, so a reader must
     * split on the comma to reach either part.
     */
    public static final String[] ACTIVATION_KEYS = {
            "28,ptm001", "29,ptm002", "30,ptm003", "31,ptm004", "32,ptm005",
            "33,ptm006", "34,ptm007", "35,ptm008", "36,ptm009", "37,ptm010",
            "38,ptm011", "39,ptm012", "40,ptm013", "41,ptm014", "42,ptm015",
            "43,ptm016", "44,ptm017", "45,ptm018", "46,ptm019", "47,ptm020",
            "48,ptm021", "49,ptm022", "50,ptm023", "51,ptm024", "52,ptm025",
            "53,ptm026", "54,ptm027", "55,ptm028", "56,ptm029", "57,ptm030",
            "58,ptm031", "59,ptm032", "60,ptm033", "61,ptm034", "62,ptm035",
            "63,ptm036", "64,ptm037", "65,ptm038", "66,ptm039", "67,ptm040",
            "68,ptm041", "69,ptm042", "70,ptm043", "71,ptm044", "72,ptm045",
            "73,ptm046", "74,ptm047", "75,ptm048", "76,ptm049", "77,ptm050"
    };
    /**
     * Same two-field comma layout and the same count of fifty as ACTIVATION_KEYS, but with its own
     * set of codes.
     */
    public static final String[] SURVEY_CODES = {
            "23,aser001", "25,aser002", "26,aser003", "27,aser004", "28,aser005",
            "29,aser006", "30,aser007", "31,aser008", "32,aser009", "33,aser010",
            "34,aser011", "35,aser012", "36,aser013", "37,aser014", "38,aser015",
            "39,aser016", "40,aser017", "41,aser018", "42,aser019", "43,aser020",
            "44,aser021", "45,aser022", "46,aser023", "47,aser024", "48,aser025",
            "49,aser026", "50,aser027", "51,aser028", "52,aser029", "53,aser030",
            "54,aser031", "55,aser032", "56,aser033", "57,aser034", "58,aser035",
            "59,aser036", "60,aser037", "61,aser038", "62,aser039", "63,aser040",
            "64,aser041", "65,aser042", "66,aser043", "67,aser044", "68,aser045",
            "69,aser046", "70,aser047", "71,aser048", "72,aser049", "73,aser050"
    };

    /**
     * The pages of our app in order.
     */
    public static final ArrayList<String> PAGE_NUMBERS = new ArrayList<String>() {{
        // ACTIVATION is declared below, yet this works because it is a compile-time constant whose
        // value is inlined here. SUBTRACTION_SELECTION appears twice, at index 5 and index 7
        // around SUBTRACTION_LEVEL, so indexOf on that name always returns 5 and a position lookup
        // alone cannot tell the two visits apart.
        add(ACTIVATION);
        add(SURVEY_CODE);
        add(STUDENT_DETAILS);
        add(STORY_LEVEL);
        add(STORY_LEVEL_SCORECARD);
        add(SUBTRACTION_SELECTION);
        add(SUBTRACTION_LEVEL);
        add(SUBTRACTION_SELECTION);
        add(REPORT);
        add(FINAL_SCORECARD);
        add(BLANK_SLATE);
    }};

    /**
     * Name of the activation page.
     */
    public static final String ACTIVATION = "Activation";

    /**
     * These are the keywords that we use during our levels in order to log data for our scorecard.
     */
    public static final String FINAL_REPORT_CARD = "Final Report Card";
    public static final String FEMALE = "Female";
    public static final String MALE = "Male";

    /**
     * Public constants that are used within our telemetry building functions.
     */
    public static final String HTTP_CONTENT_TYPE = "application/json; charset=UTF-8";
    /**
     * The telemetry version travels as the string "1.0", not a number.
     */
    public static final String TELEMETRY_VER = "1.0";
    public static final String TELEMETRY_PACKAGE = "org.ralronor.aser.lite";
    public static final String TELEMETRY_PARTNER_APP_ID = "YOUR_PARTNER_APP_ID";
    public static final String TELEMETRY_PARTNER_APP_KEY = "YOUR_PARTNER_APP_KEY";

    /**
     * Short key names used when building telemetry; they must keep their exact spelling, since
     * they become field names in the built data.
     */
    public final static String TELEMETRY_EKS_TAG = "eks";
    public final static String TELEMETRY_CURRENT_TAG = "current";
    public final static String TELEMETRY_QUESTION_TAG = "Question";
    public final static String TELEMETRY_RESULT_TAG = "res";
    public final static String TELEMETRY_GDATA_TAG = "gdata";
    public final static String TELEMETRY_TYPE_TAG = "type";
    public final static String TELEMETRY_SUBJ_TAG = "subj";
    public final static String TELEMETRY_MC_TAG = "mc";
    public final static String TELEMETRY_URI_TAG = "uri";
    public final static String TELEMETRY_ID_TAG = "id";

    public final static String TELEMETRY_MAX_TAG = "max";
    public final static String TELEMETRY_CATEGORY_TAG = "category";
    public final static String TELEMETRY_QTYPE_TAG = "qtype";
    public final static String TELEMETRY_QID_TAG = "qid";
    public final static String TELEMETRY_QLEVEL_TAG = "qlevel";
    public final static String TELEMETRY_TYPE_OF_SCHOOL_TAG = "type_of_school";
    public final static String TELEMETRY_SCHOOLING_STATUS_TAG = "schooling_status";
    public final static String TELEMETRY_STANDARD_TAG = "standard";
    public final static String TELEMETRY_VER_TAG = "ver";
    public final static String TELEMETRY_MAX_SCORE_TAG = "maxscore";
    public final static String TELEMETRY_SCORE_TAG = "score";
    public final static String TELEMETRY_FAILED_ATTEMPTS_TAG = "failedatmpts";
    public final static String TELEMETRY_ATTEMPTS_TAG = "atmpts";
    public final static String TELEMETRY_PASS_TAG = "pass";
    public final static String TELEMETRY_EDATA_TAG = "edata";
    public final static String TELEMETRY_EXT_TAG = "ext";
    public final static String TELEMETRY_TAGS = "tags";
    public final static String TELEMETRY_EVENT_ID_TAG = "eid";
    public final static String TELEMETRY_LENGTH_TAG = "length";
    /**
     * The three OE event names above and OE_INTERACT with OE_LEVEL_SET below are upper-case
     * identifiers distinct from the lower-case key names before them.
     */
    public final static String TELEMETRY_OE_START = "OE_START";
    public final static String TELEMETRY_OE_END = "OE_END";
    public final static String TELEMETRY_OE_ASSESS = "OE_ASSESS";

    public final static String TELEMETRY_OE_INTERACT = "OE_INTERACT";
    public final static String TELEMETRY_TOUCH = "TOUCH";
    public final static String TELEMETRY_OE_LEVEL_SET = "OE_LEVEL_SET";
    /**
     * Category values (READING, MATH) are separate from subject codes (LIT, NUM), and SUB marks
     * subtraction specifically, so a math item can carry both MATH as category and NUM as subject.
     */
    public final static String TELEMETRY_CATEGORY_LIT = "READING";
    public final static String TELEMETRY_CATEGORY_MATH = "MATH";
    public final static String TELEMETRY_SUBJ_MATH = "NUM";
    public final static String TELEMETRY_SUBTRACTION = "SUB";
    public final static String TELEMETRY_SUBJ_LIT = "LIT";

    /**
     * The expected-value tags prefix their counterparts with ex: exlength, exres and extype pair
     * with length, res and type.
     */
    public final static String TELEMETRY_PARTNER_REGISTER = "RegisterPartner";
    public final static String TELEMETRY_EXPECTED_LENGHT_TAG = "exlength";
    public final static String TELEMETRY_EXPECTED_RESULT_TAG = "exres";
    public final static String TELEMETRY_EXPECTED_TYPE_TAG = "extype";

    /**
     * Maps forty-eight question ids, q_sub_q1291 to q_sub_q1338, to a subtraction problem written
     * as minuend, hyphen, subtrahend. They form four blocks of twelve: 1291 to 1302 in Western
     * digits, then the same problems in Bengali, Gujarati and Oriya digits, the three scripts of
     * REGIONAL_NUMBERS; for example q_sub_q1291 is 41-22 and q_sub_q1303 is the same problem in
     * Bengali digits. Within a block the problems are not always in the same order as the first
     * block, so matching is by text, not by offset. Being a HashMap, iteration does not follow the
     * order of the put calls.
     */
    public static final Map<String, String> SUBTRACTION_QIDS = new HashMap<String, String>() {{
        put("q_sub_q1291", "41-22");
        put("q_sub_q1292", "41-23");
        put("q_sub_q1293", "41-24");
        put("q_sub_q1294", "41-25");
        put("q_sub_q1295", "63-27");
        put("q_sub_q1296", "65-27");
        put("q_sub_q1297", "74-35");
        put("q_sub_q1298", "75-36");
        put("q_sub_q1299", "86-59");
        put("q_sub_q1300", "87-58");
        put("q_sub_q1301", "96-68");
        put("q_sub_q1302", "98-69");
        put("q_sub_q1303", "৪১-২২");
        put("q_sub_q1304", "৪১-২৩");
        put("q_sub_q1305", "৪১-২৪");
        put("q_sub_q1306", "৪১-২৫");
        put("q_sub_q1307", "৮৭-৫৮");
        put("q_sub_q1308", "৬৩-২৭");
        put("q_sub_q1309", "৬৫-২৭");
        put("q_sub_q1310", "৭৪-৩৫");
        put("q_sub_q1311", "৭৫-৩৬");
        put("q_sub_q1312", "৮৬-৫৯");
        put("q_sub_q1313", "৯৬-৬৮");
        put("q_sub_q1314", "৯৮-৬৯");
        put("q_sub_q1315", "૪૧-૨૨");
        put("q_sub_q1316", "૪૧-૨૩");
        put("q_sub_q1317", "૪૧-૨૪");
        put("q_sub_q1318", "૪૧-૨૫");
        put("q_sub_q1319", "૬૩-૨૭");
        put("q_sub_q1320", "૬૫-૨૭");
        put("q_sub_q1321", "૭૪-૩૫");
        put("q_sub_q1322", "૭૫-૩૬");
        put("q_sub_q1323", "૮૬-૫૯");
        put("q_sub_q1324", "૮૭-૫૮");
        put("q_sub_q1325", "૯૬-૬૮");
        put("q_sub_q1326", "૯૮-૬૯");
        put("q_sub_q1327", "୪୧-୨୨");
        put("q_sub_q1328", "୪୧-୨୩");
        put("q_sub_q1329", "୪୧-୨୪");
        put("q_sub_q1330", "୪୧-୨୫");
        put("q_sub_q1331", "୬୩-୨୭");
        put("q_sub_q1332", "୬୫-୨୭");
        put("q_sub_q1333", "୭୪-୩୫");
        put("q_sub_q1334", "୭୫-୩୬");
        put("q_sub_q1335", "୮୬-୫୯");
        put("q_sub_q1336", "୮୭-୫୮");
        put("q_sub_q1337", "୯୬-୬୮");
        put("q_sub_q1338", "୯୮-୬୯");
    }};

    /**
     * Maps twelve lower-case English language keys to the same display names held by the twelve
     * language constants, one entry per constant, so a lookup by key yields a string equal to the
     * matching constant.
     */
    public static final Map<String, String> STORY_QIDS = new HashMap<String, String>() {{
        put("english", "English");
        put("kannada", "ಕನ್ನಡ");
        put("hindi", "हिन्दी");
        put("bengali", "বাঙালি");
        put("gujarati", "ગુજરાતી");
        put("malayalam", "മലയാളം");
        put("oriya", "ଓଡିଆ");
        put("tamil", "தமிழ்");
        put("telugu", "తెలుగు");
        put("urdu", "اردو");
        put("marathi", "मराठी");
        // This literal repeats PUNJABI_LANGUAGE character for character; if either changes, equals
        // checks between a STORY_QIDS value and the constant stop matching.
        put("punjabi", "ਪੰਜਾਬੀ ਦੇ");
    }};

    /**
     * Where clause for querying students by sync state.
     */
    public static final String QUERY_UNSYNCED_STUDENT = "synced = ?";

}
