package com.alneno.spray.bean;

import java.io.Serializable;

/**
 * Data of the shelf-sync answer (Api.update, CustomLgApi.update); no caller reads a field of it.
 */
public class UpdateBean implements Serializable {
}
