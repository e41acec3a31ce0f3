// Stand-in for the host: transport response metadata in object form.
package com.bea.wli.sb.transports;

/**
 * Metadata travelling with a response payload.
 */
public interface ResponseMetaData {
}
