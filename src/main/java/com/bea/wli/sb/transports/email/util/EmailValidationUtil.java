/*
 * Static checks on email transport settings entered in a UI; each returns false rather than
 * throwing on bad or empty input, except the port check, which throws on null. A helper collects
 * TransportUIError entries into a list.
 */
package com.bea.wli.sb.transports.email.util;

import com.bea.wli.sb.transports.ui.TransportUIError;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class EmailValidationUtil 
{
  /**
   * Add an error  to the list provided.
   *
   * @param name The element name
   * @param msg The error message
   * @param errors The current error list
   * @return The new error list
   */
  public static List<TransportUIError> addError(String name, String msg, List<TransportUIError> errors)
  {
    // A null list is replaced by a new one, so callers must keep the returned list.
    if (errors == null)
    {
      errors = new ArrayList<TransportUIError>();
    }

    errors.add(new TransportUIError(name, msg));

    return errors;
  }
  
  /**
   * Accepts only whole numbers above zero: 30 passes, while 0, -5 or abc fail.
   */
  public static boolean isValidPollingInterval(String s)
  {
    try
    {
      int n = Integer.parseInt(s);
      return ((n > 0) ? true : false);
    }
    catch (Exception e)
    {
      return false;
    }
  }

  public static boolean isValidPollingMask(String s)
  {
    try
    {
      // TODO validation of mask
      return ((s != null && !s.equalsIgnoreCase("") ) ? true : false);
    }
    catch (Exception e)
    {
      return false;
    }
  }

  /**
   * Same parsing as the polling interval, but zero is allowed.
   */
  public static boolean isValidReadLimit(String s)
  {
    try
    {
      int n = Integer.parseInt(s);
      return (n >= 0);
    }
    catch (Exception e)
    {
      return false;
    }
  }

  public static boolean isValidErrorDirectory(String s)
  {
    try
    {
      return ((s != null && !s.equalsIgnoreCase("")) ? true : false);
    }
    catch (Exception e)
    {
      return false;
    }
  }

  public static boolean isValidDirectoryPath(String s)
  {
    try
    {
      return ((s != null && !s.equalsIgnoreCase("") ) ? true : false);
    }
    catch (Exception e)
    {
      return false;
    }
  }

  /**
   * Blank input is rejected; URI.create throws on bad syntax, which becomes false.
   */
  public static boolean isValidURI(String s)
  {
    if (s == null || s.trim().length() == 0)
    {
      return false;
    }
    try
    {
      URI.create(s);
      return true;
    }
    catch (Exception e)
    {
      return false;
    }
  }

  /**
   * Only the text after the first ':' is checked and must be an integer: host:25 passes, host:abc
   * fails, and host with no colon passes. A null address throws.
   */
  public static boolean isValidPortInAddress(String address)
  {
    int colonIndex = address.indexOf(':');
    if (colonIndex != -1)
    {
      try
      {
        Integer.parseInt(address.substring(colonIndex + 1));
      }
      catch (NumberFormatException ne)
      {
        return false;
      }
    }
    return true;
  }
  
  /**
   * Only checks that an '@' is present; null is turned into false by the catch.
   */
  public static boolean isValidEmailId(String emailId)
  {
    try
    {
      if (emailId.indexOf("@") != -1)
      {   
        return true;
      }
      else
      {
        return false;
      }
    }
    catch (Exception e)
    {
      return false;
    }
  }
  
  public static boolean isMandatoryValue(String s)
  {
    try
    {
      return ((s != null && !s.equalsIgnoreCase("") ) ? true : false);
    }
    catch (Exception e)
    {
      return false;
    }
  }
}
