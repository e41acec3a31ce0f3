// Stand-in for the host: options for turning a payload into bytes.
package com.bea.wli.sb.sources;

/** Options for reading or writing a {@link Source}: the character encoding. */
public class TransformOptions {

    private String characterEncoding;

    public String getCharacterEncoding() {
        return characterEncoding;
    }

    public void setCharacterEncoding(String characterEncoding) {
        this.characterEncoding = characterEncoding;
    }
}
