// Stand-in for the host: a mail session configured in the domain.
package weblogic.management.configuration;

import java.util.Properties;

/** A named JavaMail session, bound in JNDI under its JNDI name, built from its properties. */
public class MailSessionMBean {

    private final String name;
    private final String jndiName;
    private final Properties properties;

    public MailSessionMBean(String name, String jndiName, Properties properties) {
        this.name = name;
        this.jndiName = jndiName;
        this.properties = new Properties();
        if (properties != null) {
            this.properties.putAll(properties);
        }
    }

    public String getName() {
        return name;
    }

    public String getJNDIName() {
        return jndiName;
    }

    /** A copy of the JavaMail properties. */
    public Properties getProperties() {
        Properties copy = new Properties();
        copy.putAll(properties);
        return copy;
    }
}
