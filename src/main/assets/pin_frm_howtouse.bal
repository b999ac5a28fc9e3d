{"views":[
 {"name":"lbl_howtouse","type":"Label","left":0,"top":0,"right":0,"height":280,"color":"#FF303030","textcolor":"#FFFFFFFF"}
]}
