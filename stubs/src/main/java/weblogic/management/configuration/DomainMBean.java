// Stand-in for the host: the domain's configuration (its mail sessions).
package weblogic.management.configuration;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The domain configuration; holds the mail sessions. */
public class DomainMBean {

    private final List<MailSessionMBean> mailSessions = new CopyOnWriteArrayList<>();

    /** The mail sessions, in the order they were added. */
    public MailSessionMBean[] getMailSessions() {
        return mailSessions.toArray(new MailSessionMBean[0]);
    }

    public void addMailSession(MailSessionMBean session) {
        mailSessions.add(session);
    }

    /** Removes all mail sessions. */
    public void removeMailSessions() {
        mailSessions.clear();
    }
}
