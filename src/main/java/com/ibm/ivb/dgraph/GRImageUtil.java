package com.ibm.ivb.dgraph;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/** This class is used to load Images from the CLASSPATH in
 *  Applets/Applicationions.  These methods are similar to
 *  javax.swing.ImageIcon and ToolKit.getImage() but are all static.
 *  methods. You can pass in an image name seperated by '/'.
 *  It is assumed that the '.class' and image files are stored in the
 *  the same directory.  Here is and example of how to use:
 *  <p><blockquote><pre>
 *  import javax.swing.JOptionPane;
 *  import javax.swing.Icon;
 *  import com.ibm.ivb.dgraph.GRImageUtil;
 *
 *  public class MyGUI
 *  {
 *      Icon myIcon = GRImageUtil.loadIcon( "myImage.gif" );
 *      JOptionPane.showMessageDialog( null, "OK", "Title", JOptionPane.INFORMATION_MESSAGE, myIcon );
 *  }
 *  </pre></blockquote>
 */
public class GRImageUtil
{
    private static final String kCBIBMCopyright = "(c) Copyright Examplesoft 1998";

    /** Loads Image from class preset via setRelativeClass(). */
    public static Image loadImage(String path)
    { return loadImage( relative, path ); }
    /** Loads Image relative path when passed to Defined className.getResource() */
    public static Image loadImage(Class  /* relative class to be loaded*/ className,
                                  String /* image name relative to className path */ path)
    {
        Image image = loadImageImpl( className, path );
        // The tracker is shared and every load uses ID 0. Holding the lock ensures that waitForID
        // waits only for this image.
        synchronized (tracker)
        {
            tracker.addImage(image, 0);
                // The wait is at most 5000 ms. After a timeout or an interrupt, the image is
                // returned anyway and may be incomplete.
                try { tracker.waitForID(0, 5000); }
                catch (InterruptedException ie)
                {
                    System.out.println("Interrupted while loading Image");
                }
            tracker.removeImage(image, 0);
        }
        return image;
    }

    /** Loads Icon from Class preloaded with setRelativeClass() */
    public static Icon loadIcon(String  path)
    { return loadIcon( relative, path ); }
    /** Loads Icon relative className loadImage */
    public static Icon loadIcon( Class className, String path )
    {
        // a missing or empty resource gives no image, and so no icon
        Image img = loadImageImpl(className, path);
        return img == null ? null : new ImageIcon( img );
    }

    /** Loads Image relative className loadImage */
    static Image loadImageImpl( Class className, String path )
    {
        byte[] imagebytes;

        try {
            // As with Class.getResourceAsStream, the path is resolved relative to the class's
            // package unless it starts with '/'.
            InputStream in = className.getResourceAsStream( path );
            if (in == null)
            {
                // A missing resource is logged and gives null, not an exception.
                System.err.println( className.getName()+"/"+path+" not found." );
                return null;
            }
            in = new BufferedInputStream(in);
            // The whole resource is copied into memory because Toolkit.createImage(byte[]) needs
            // the complete data.
            final int BufferSize = 1024;
            ByteArrayOutputStream imagebuf = new ByteArrayOutputStream(BufferSize);
            byte copybuf[] = new byte[BufferSize];
            int ncopied;
            // The loop ends on -1 at the end of the stream, and also on a read of 0.
            while ((ncopied = in.read(copybuf)) > 0) {
                imagebuf.write(copybuf, 0, ncopied);
            }
            in.close();
            imagebuf.flush();
            imagebytes = imagebuf.toByteArray();
            // An empty resource gives null instead of an image.
            if (imagebytes.length == 0) {
                System.err.println("warning: " + path + " is zero-length");
                return null;
            }
        } catch (IOException e) {
            System.err.println(e.toString());
            return null;
        }
        return Toolkit.getDefaultToolkit().createImage(imagebytes);
    }

    /** Sets the reletive loading class.  Default is GRImageUtil class*/
    public static void setRelativeClass( Class className )
    { relative = className; }

    /** Returns current Class realtive class used by loadImage/loadIcon */
    public static Class getRelativeClass()
    { return relative; }


    /**
     * MediaTracker needs a Component, and Component is abstract, so an empty anonymous subclass is
     * used here; it is never shown on screen.
     */
    protected static Component component = new Component() {} ;
    protected static MediaTracker tracker = new MediaTracker(component);

    /** The default relative class is GRImageUtil. */
    static Class relative = GRImageUtil.class;
}
