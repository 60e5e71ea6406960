/*
 * Keeps loaded AdObjects in a public list. addAd appends one and calls setChanged, without which
 * notifyObservers would not reach any observer, then passes the new object to them.
 */
package app.ads;

import com.free.ads.bean.AdObject;

import common.log.AppLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class AdCache extends Observable {
    public List<AdObject> ads = new ArrayList<>();

    public void addAd(AdObject object) {
        ads.add(object);
        setChanged();
        AppLogger.debug("addToCacheList notifyObservers observer count = " + countObservers());
        notifyObservers(object);
    }
}
