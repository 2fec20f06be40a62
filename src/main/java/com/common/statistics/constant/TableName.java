/*
 * Names tables with decrypted string constants and checks whether a table name belongs to the set
 * for a given type code.
 */
package com.common.statistics.constant;

import static app.strings.StringDecryptor.decrypt;

public class TableName {

    public static final int TYPE_SC = 0;
    public static final int TYPE_UC = 1;
    public static final int TYPE_CLE = 2;
    public static final int TYPE_CE = 3;

    public static final String S_NONE = decrypt(-89131903215191L);
    public static final String S_AP = decrypt(-89161967986263L);
    public static final String S_ULK = decrypt(-89187737790039L);
    public static final String S_NW = decrypt(-89226392495703L);
    public static final String S_BY = decrypt(-89269342168663L);
    public static final String S_PC = decrypt(-89312291841623L);
    public static final String S_DW = decrypt(-89355241514583L);
    public static final String S_CL = decrypt(-89398191187543L);
    public static final String S_UC = decrypt(-89428255958615L);
    public static final String S_CE = decrypt(-89454025762391L);
    public static final String S_LK = decrypt(-89492680468055L);
    public static final String S_NS = decrypt(-89522745239127L);

    public static final String S_CLE = decrypt(-89552810010199L);
    public static final String S_LOG = decrypt(-89587169748567L);
    public static final String S_CLN = decrypt(-89625824454231L);

    /**
     * Each branch compares tableName against strings decrypted on every call, not against the S_
     * constants. A type with no matching name returns false, and a null tableName throws
     * NullPointerException because equals is called on it. For example, checkTable(x, 2) is true
     * only when x equals the single CLE name, while checkTable(x, 0) and checkTable(x, 7) both
     * test the same nine names in the final branch.
     */
    public static boolean checkTable(String tableName, int type) {
        boolean isTrue = false;
        if (type == TYPE_UC) {
            if (tableName.equals(decrypt(-88603622237783L)) || tableName.equals(decrypt(-88629392041559L)))
                isTrue = true;
        } else if (type == TYPE_CLE) {
            if (tableName.equals(decrypt(-88663751779927L)))
                isTrue = true;
        } else if (type == TYPE_CE) {
            if (tableName.equals(decrypt(-88698111518295L)) || tableName.equals(decrypt(-88736766223959L)))
                isTrue = true;
        } else if (type == 4) {
            if (tableName.equals(decrypt(-88766830995031L)))
                isTrue = true;
        } else if (tableName.equals(decrypt(-88796895766103L)) || tableName.equals(decrypt(-88822665569879L))
                || tableName.equals(decrypt(-88861320275543L)) || tableName.equals(decrypt(-88904269948503L))
                || tableName.equals(decrypt(-88947219621463L)) || tableName.equals(decrypt(-88990169294423L))
                || tableName.equals(decrypt(-89033118967383L)) || tableName.equals(decrypt(-89063183738455L))
                || tableName.equals(decrypt(-89101838444119L)))
            isTrue = true;
        return isTrue;
    }
}
