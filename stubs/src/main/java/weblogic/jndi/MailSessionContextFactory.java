// Stand-in for the host: the JNDI initial context factory serving the domain's mail sessions.
package weblogic.jndi;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.spi.InitialContextFactory;

/** Named in jndi.properties; gives a {@link MailSessionContext}. */
public class MailSessionContextFactory implements InitialContextFactory {

    @Override
    public Context getInitialContext(Hashtable<?, ?> environment) {
        return new MailSessionContext(environment);
    }
}
