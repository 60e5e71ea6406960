package app.ads;

import com.free.ads.bean.AdObject;

import java.util.List;
import java.util.TreeMap;

/**
 * Keys are cumulative weights, e.g. weights 2 and 3 give keys 2.0 and 5.0.
 */
public class AdWeightMap {

  public TreeMap<Double, AdObject> weightMap = new TreeMap<>();

  public AdWeightMap(List<AdObject> adObjects) {
    for (AdObject ad : adObjects) {
      // cumulative weight: each key is the running total up to and including this ad
      double key = weightMap.size() == 0 ? 0 : weightMap.lastKey();
      // A zero weight repeats the previous key, which keeps the ad it already holds.
      weightMap.putIfAbsent(key + ad.getWeight(), ad);
    }
  }
}
