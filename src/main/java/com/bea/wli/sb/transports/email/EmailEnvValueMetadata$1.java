/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.bea.wli.sb.transports.email;

class EmailEnvValueMetadata$1
{
}
