// Stand-in for the host: a read-only JNDI context where the domain's mail sessions are bound.
package weblogic.jndi;

import java.util.Hashtable;

import javax.mail.Session;
import javax.naming.CompositeName;
import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.Binding;

import weblogic.management.configuration.MailSessionMBean;
import weblogic.management.provider.ManagementService;

/**
 * Looking up the JNDI name of one of the domain's {@link MailSessionMBean}s gives a
 * {@code javax.mail.Session} built from that session's properties. Binding is not supported.
 */
public class MailSessionContext implements Context {

    private final Hashtable<Object, Object> environment = new Hashtable<>();

    public MailSessionContext(Hashtable<?, ?> environment) {
        if (environment != null) {
            this.environment.putAll(environment);
        }
    }

    @Override
    public Object lookup(String name) throws NamingException {
        // An empty name throws NameNotFoundException here, unlike the javax.naming.Context
        // contract, under which looking up an empty name returns a new instance of this context.
        for (MailSessionMBean mailSession : ManagementService.getRuntimeAccess(null).getDomain().getMailSessions()) {
            if (name != null && name.equals(mailSession.getJNDIName())) {
                return Session.getInstance(mailSession.getProperties());
            }
        }
        throw new NameNotFoundException("No mail session is bound under '" + name + "'");
    }

    @Override
    public Object lookup(Name name) throws NamingException {
        return lookup(name.toString());
    }

    @Override
    public Hashtable<?, ?> getEnvironment() {
        return new Hashtable<>(environment);
    }

    @Override
    public Object addToEnvironment(String propName, Object propVal) {
        return environment.put(propName, propVal);
    }

    @Override
    public Object removeFromEnvironment(String propName) {
        return environment.remove(propName);
    }

    @Override
    public void close() {
    }

    @Override
    public String getNameInNamespace() {
        return "";
    }

    @Override
    public NameParser getNameParser(String name) {
        return CompositeName::new;
    }

    @Override
    public NameParser getNameParser(Name name) {
        return CompositeName::new;
    }

    @Override
    public Name composeName(Name name, Name prefix) throws NamingException {
        return ((Name) prefix.clone()).addAll(name);
    }

    @Override
    public String composeName(String name, String prefix) throws NamingException {
        return composeName(new CompositeName(name), new CompositeName(prefix)).toString();
    }

    @Override
    public void bind(Name name, Object obj) throws NamingException {
        throw readOnly();
    }

    @Override
    public void bind(String name, Object obj) throws NamingException {
        throw readOnly();
    }

    @Override
    public void rebind(Name name, Object obj) throws NamingException {
        throw readOnly();
    }

    @Override
    public void rebind(String name, Object obj) throws NamingException {
        throw readOnly();
    }

    @Override
    public void unbind(Name name) throws NamingException {
        throw readOnly();
    }

    @Override
    public void unbind(String name) throws NamingException {
        throw readOnly();
    }

    @Override
    public void rename(Name oldName, Name newName) throws NamingException {
        throw readOnly();
    }

    @Override
    public void rename(String oldName, String newName) throws NamingException {
        throw readOnly();
    }

    @Override
    public NamingEnumeration<NameClassPair> list(Name name) throws NamingException {
        throw notSupported();
    }

    @Override
    public NamingEnumeration<NameClassPair> list(String name) throws NamingException {
        throw notSupported();
    }

    @Override
    public NamingEnumeration<Binding> listBindings(Name name) throws NamingException {
        throw notSupported();
    }

    @Override
    public NamingEnumeration<Binding> listBindings(String name) throws NamingException {
        throw notSupported();
    }

    @Override
    public void destroySubcontext(Name name) throws NamingException {
        throw readOnly();
    }

    @Override
    public void destroySubcontext(String name) throws NamingException {
        throw readOnly();
    }

    @Override
    public Context createSubcontext(Name name) throws NamingException {
        throw readOnly();
    }

    @Override
    public Context createSubcontext(String name) throws NamingException {
        throw readOnly();
    }

    @Override
    public Object lookupLink(Name name) throws NamingException {
        return lookup(name);
    }

    @Override
    public Object lookupLink(String name) throws NamingException {
        return lookup(name);
    }

    private static NamingException readOnly() {
        return new OperationNotSupportedException("The mail session context is read-only");
    }

    private static NamingException notSupported() {
        return new OperationNotSupportedException("Listing is not supported by the mail session context");
    }
}
