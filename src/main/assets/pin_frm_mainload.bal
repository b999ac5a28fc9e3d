{"views":[
 {"name":"pnl_content","type":"Panel","left":0,"top":0,"right":0,"bottom":56},
 {"name":"nav","type":"CustomView","class":"navigation_bar","left":0,"right":0,"height":56,"bottom":0}
]}
