// Stand-in for the ConvenientBanner library (not served by Maven Central): makes page holders.
package com.bigkoo.convenientbanner.holder;

/**
 * Makes a new Holder for each page the banner builds.
 */
public interface CBViewHolderCreator<H> {

    H createHolder();
}
