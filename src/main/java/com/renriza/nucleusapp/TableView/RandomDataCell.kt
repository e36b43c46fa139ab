package com.renriza.nucleusapp.TableView

/**
 * One cell (or header) of the standard report tables: the value shown, a filter keyword and the
 * cell's id ("<column>-<row>" for body cells, the header text for headers).
 */
class RandomDataCell(val data: Any?, val filterKeyword: String, val id: String)
