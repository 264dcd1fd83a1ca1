/*
 * Serializable data holder for one book's listing fields, all kept as strings except two int
 * position fields. Every member is a plain getter or setter with no checks or conversions, so
 * whatever a caller or deserializer stores is returned unchanged. Other classes here gather it
 * into recommendation, search and paged book lists, and into a single multi-type list row.
 */
package com.alneno.spray.bean;

import java.io.Serializable;

public class BookBean implements Serializable{

 private String bid;
 private String title;
 private String catename;
 private String cateid;
 private String isserial;
 /**
  * The count stays a String, and this class never parses it; wordount_str is stored on its own and
  * is not derived from it.
  */
 private String wordcount;
 private String description;
 private String author;
 private String thumb;
 private String hot;
 private String pos_id;
 private String wordount_str;

 /**
  * Unlike the String fields, which read as null until set, hotPos and topPos read as 0 until set.
  */
 private int hotPos;
 private int topPos;

 public void setTopPos(int topPos) {
  this.topPos = topPos;
 }

 public int getTopPos() {

  return topPos;
 }

 public void setHotPos(int hotPos) {
  this.hotPos = hotPos;
 }

 public int getHotPos() {

  return hotPos;
 }

 public void setPos_id(String pos_id) {
  this.pos_id = pos_id;
 }

 public String getPos_id() {
  return pos_id;
 }

 public void setHot(String hot) {
  this.hot = hot;
 }

 public String getHot() {
  return hot;
 }

 public String getWordount_str() {
  return wordount_str;
 }

 public void setWordount_str(String wordount_str) {
  this.wordount_str = wordount_str;
 }

 public void setIsserial(String isserial) {
  this.isserial = isserial;
 }

 public String getIsserial() {

  return isserial;
 }

 public void setTitle(String title) {
  this.title = title;
 }

 public String getTitle() {
  return title;
 }

 public void setDescription(String description) {
  this.description = description;
 }

 public String getDescription() {
  return description;
 }

 public void setAuthor(String author) {
  this.author = author;
 }

 public String getAuthor() {
  return author;
 }

 public void setThumb(String thumb) {
  this.thumb = thumb;
 }

 public String getThumb() {
  return thumb;
 }




 public void setWordcount(String wordcount) {
  this.wordcount = wordcount;
 }

 public String getWordcount() {
  return wordcount;
 }

 public void setBid(String bid) {
  this.bid = bid;
 }

 public String getBid() {
  return bid;
 }

 public void setCatename(String catename) {
  this.catename = catename;
 }

 public String getCatename() {
  return catename;
 }

 public void setCateid(String cateid) {
  this.cateid = cateid;
 }

 public String getCateid() {
  return cateid;
 }
}
