/*
 * Value object that pairs a split's file with its id and bases equality, hashing and text on both
 * fields.
 */
package splits.file;

import java.io.File;
import java.util.Objects;

public final class SplitFileInfo {
    public File file;
    public String splitId;

    public SplitFileInfo(File file, String splitId) {
        this.file = file;
        Objects.requireNonNull(splitId, "Null splitId");
        this.splitId = splitId;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof SplitFileInfo) {
            SplitFileInfo splitFileInfo = (SplitFileInfo) obj;
            if (this.file.equals(splitFileInfo.file) && this.splitId.equals(splitFileInfo.splitId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Both fields stay null here, yet equals and hashCode need both fields set, and toString needs
     * splitId.
     */
    public SplitFileInfo() {
    }

    @Override
    public int hashCode() {
        // The file hash is mixed with 1000003 before the id hash is XORed in, so a file hash of 1
        // gives (1 ^ 1000003) * 1000003 = 1000002 * 1000003.
        return ((this.file.hashCode() ^ 1000003) * 1000003) ^ this.splitId.hashCode();
    }

    @Override
    public String toString() {
        String fileText = String.valueOf(this.file);
        // 35 is the length of the fixed text: 24 for the prefix, 10 for the separator and 1 for
        // the closing brace.
        StringBuilder sb = new StringBuilder(fileText.length() + 35 + this.splitId.length());
        sb.append("SplitFileInfo{splitFile=");
        sb.append(fileText);
        sb.append(", splitId=");
        sb.append(this.splitId);
        sb.append("}");
        return sb.toString();
    }
}
