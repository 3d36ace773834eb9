/*
 * Bundles six lists for the home screen: lunbo as HomeViewPagerBean entries, four lists of
 * ContentStudingLvBean (ksxx, yjwc, beginwc, jjks) and news as HomeNewsBean. Getters return the
 * stored list reference itself and setters replace it without copying.
 */
package com.quanelin.hxx.ui.home.beans;

import com.quanelin.hxx.beans.HomeNewsBean;

import java.util.List;

public class HomeCourseInfo {

   private List<HomeViewPagerBean> lunbo;
   /**
    * The four course lists share one element type; nothing here keeps an entry from appearing in
    * more than one of them.
    */
   private List<ContentStudingLvBean> ksxx;
   private List<ContentStudingLvBean> yjwc;
   private List<ContentStudingLvBean> beginwc;
   private List<ContentStudingLvBean> jjks;
   private List<HomeNewsBean> news;




   public List<ContentStudingLvBean> getBeginwc() {
      return beginwc;
   }

   public void setBeginwc(List<ContentStudingLvBean> beginwc) {
      this.beginwc = beginwc;
   }

   public List<ContentStudingLvBean> getJjks() {
      return jjks;
   }

   public void setJjks(List<ContentStudingLvBean> jjks) {
      this.jjks = jjks;
   }

   public List<HomeViewPagerBean> getLunbo() {
      return lunbo;
   }

   public void setLunbo(List<HomeViewPagerBean> lunbo) {
      this.lunbo = lunbo;
   }


   public List<ContentStudingLvBean> getKsxx() {
      return ksxx;
   }

   public void setKsxx(List<ContentStudingLvBean> ksxx) {
      this.ksxx = ksxx;
   }

   public List<ContentStudingLvBean> getYjwc() {
      return yjwc;
   }

   public void setYjwc(List<ContentStudingLvBean> yjwc) {
      this.yjwc = yjwc;
   }

   public List<HomeNewsBean> getNews() {
      return news;
   }

   public void setNews(List<HomeNewsBean> news) {
      this.news = news;
   }

   /**
    * Each list prints through List.toString, which calls toString on every element; a list that
    * was never set prints as null.
    */
   @Override
   public String toString() {
      return "HomeCourseInfo{" +
              "lunbo=" + lunbo +
              ", ksxx="+ksxx+
              ", yjwc=" + yjwc +
              ", beginwc=" + beginwc +
              ", jjks=" + jjks+
              ", news=" + news+
              '}';
   }
}
